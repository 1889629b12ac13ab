/*
 * Lists the battle module's request, cancel, accept, reject and exit call names, plus module
 * creation, destruction and notification names, all prefixed with BattleModule.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * BattleModule 方法名常量统一定义处。
 */
public final class BattleMethods {
    public static final String requestBattle       = "BattleModule.requestBattle";
    public static final String cancelBattleRequest = "BattleModule.cancelBattleRequest";
    public static final String acceptBattle        = "BattleModule.acceptBattle";
    public static final String rejectBattle        = "BattleModule.rejectBattle";
    public static final String exitBattle          = "BattleModule.exitBattle";
    /**
     * Each field name here equals the text after the dot in its value, so the value can be read
     * straight from the field name.
     */
    public static final String createModule       = "BattleModule.createModule";
    public static final String destroyModule     = "BattleModule.destroyModule";
    public static final String event              = "BattleModule.event";
    public static final String stateChanged       = "BattleModule.stateChanged";
}
