package dialog.callback;

/**
 * Single-method interface. The confirm result arrives as one string.
 */
public interface CheckSignatureCallback {
    /**
     * 点击确定回调
     *
     * @param hospitalId 判别签名flag
     */
    void commonConfirmHospitalDialogClickResult(String hospitalId);
}
