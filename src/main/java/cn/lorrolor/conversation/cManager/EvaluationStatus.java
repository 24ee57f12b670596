package cn.lorrolor.conversation.cManager;

/**
 * Both flags start false and are visible only within this package.
 */
class EvaluationStatus {

    //是否强制评价
    boolean enforcementEvaluate = false;
    //主动评价
    boolean initiativeEvaluate = false;
}
