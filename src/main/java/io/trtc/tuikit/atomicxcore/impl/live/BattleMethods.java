package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * BattleModule 方法名常量统一定义处。
 */
public final class BattleMethods {
    /**
     * Battle request lifecycle: request, cancel, accept, reject, then exit.
     */
    private static final String requestBattle       = "BattleModule.requestBattle";
    private static final String cancelBattleRequest = "BattleModule.cancelBattleRequest";
    private static final String acceptBattle        = "BattleModule.acceptBattle";
    private static final String rejectBattle        = "BattleModule.rejectBattle";
    private static final String exitBattle          = "BattleModule.exitBattle";
    /**
     * Module lifetime calls and channels, using the same prefix as the calls above.
     */
    private static final String createModule       = "BattleModule.createModule";
    private static final String destroyModule     = "BattleModule.destroyModule";
    private static final String event              = "BattleModule.event";
    private static final String stateChanged       = "BattleModule.stateChanged";
}
