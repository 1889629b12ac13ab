package personal.callbacks;

public interface ParamErrorCallback {
    /**
     * The A and B variants share the code-and-message signature.
     */
    void onParamErrorA(int code,String message);
    void onParamErrorB(int code,String message);
}
