/*
 * Callback reporting a submitted record's member id, age, sex, subject id and code.
 */
package app.attention.callback;

public interface RecordSubmitListener {
    void onRecordSubmitted(String memberId,String memberAge,String memberSex,int subjectId,String code);
}
