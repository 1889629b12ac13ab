/*
 * Builds synthetic stack trace elements named after a probe class, by passing a new Exception and
 * that class's simple name to CoroutineDebuggingKt.artificialFrame. The two methods differ only in
 * which probe class supplies the name.
 */
package _COROUTINE;

import annotations.NotNull;

public final class StackTraceLocator {
   @NotNull
   public final StackTraceElement getStackTraceForC() {
      Exception exception = new Exception();
      Class probeClass = TraceProbeC.class;
      String probeName = probeClass.getSimpleName();
      return CoroutineDebuggingKt.artificialFrame(exception, probeName);
   }

   @NotNull
   public final StackTraceElement getStackTraceForD() {
      Exception exception = new Exception();
      Class probeClass = TraceProbeD.class;
      String probeName = probeClass.getSimpleName();
      return CoroutineDebuggingKt.artificialFrame(exception, probeName);
   }
}
