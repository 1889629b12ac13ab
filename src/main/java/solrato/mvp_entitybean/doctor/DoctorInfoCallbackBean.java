/*
 * Carries a doctor's record as a plain serializable tree. The outer level holds a code, a message
 * and a DataBean. DataBean holds the profile strings and int flags, a nested ShareBean, and a list
 * of DoctorDetailedInfosBean entries. Every member is a bare field with a getter and setter, so
 * nothing is validated, copied or derived here. Ints left unset read 0 and objects read null, so a
 * 0 from a missing value looks the same as a real 0.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * 医生信息（认证资料、状态、职业经历）
 */
public class DoctorInfoCallbackBean implements Serializable {

    /**
     * Nothing in this class checks the code, so callers decide which values mean success.
     */
    private int code;
    private String message;
    /**
     * Null until set, so readers must check it before calling any DataBean getter.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable like its nested types. Serializing the outer bean walks into data,
     * shareBean and every list element, and a non-serializable object there would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * CertificationTest's backend keeps a doctor field under this same name and expects it to
         * read 2 once a certification has been submitted.
         */
        private int status;
        private int officeCert;
        /**
         * CertificationTest expects the backend's tag for its seeded account to stay 3 after the
         * basic page is sent with an occupation picked.
         */
        private int tag;
        private int amendBaseInfoSign;
        /**
         * Separate from baseInfoSetCauseOfFailure. Each is a free string set on its own, and both
         * stay null unless they are set.
         */
        private String causeOfFailure;
        private String baseInfoSetCauseOfFailure;
        private String name;
        /**
         * Kept as a String, so the 18-digit values the test passes for it need no numeric parsing;
         * such a value would not fit an int, whose range is 10 digits.
         */
        private String idCard;
        private String photo;
        private String fdsPath;
        private String hospitals;
        /**
         * hospitalId is a String while departmentId is an int. The test's intent mirrors this,
         * putting hospitalId as "1" and departmentId as 11, so a change to either type has to
         * follow the reply's format.
         */
        private String hospitalId;
        private String departments;
        private int departmentId;
        /**
         * CertificationTest reads the title picked on the basic page, 主任医师, back from the backend
         * under this name, even though the intent extra carrying it is called title.
         */
        private String positions;
        private String majors;
        private String personalIntro;
        private String career;
        /**
         * Province, city and area ids are Strings, unlike departmentId, so they must be compared
         * with equals rather than ==.
         */
        private String provinceId;
        private String cityId;
        private String areaId;
        private String address;
        /**
         * The certificate fields from here to doctorQualificationPicture are independent Strings,
         * each set on its own. Filling one leaves the others null.
         */
        private String idCardFaceImage;
        private String idCardNationalEmblem;
        private String idCardCertificates;
        private String jobCertificates;
        private String careerCertificates;
        private String careerCertificatesPicture;
        private String doctorQualificationPicture;
        /**
         * CertificationTest only checks that the backend's value under this name is non-empty
         * after submission, not what it contains.
         */
        private String doctorQualificationMessage;
        /**
         * The getter and setter repeat this underscored spelling, so renaming the field alone
         * leaves accessors that no longer match it.
         */
        private String invitation_html_utl;
        /**
         * Null when no share block is set. Its four strings are independent, and none is filled
         * from the others.
         */
        private ShareBean shareBean;
        /**
         * The setter stores the given list itself and the getter returns that same list, so a
         * caller's edits show through the bean. The list may be null or empty.
         */
        private List<DoctorDetailedInfosBean> doctorDetailedInfos;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOfficeCert() {
            return officeCert;
        }

        public void setOfficeCert(int officeCert) {
            this.officeCert = officeCert;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getAmendBaseInfoSign() {
            return amendBaseInfoSign;
        }

        public void setAmendBaseInfoSign(int amendBaseInfoSign) {
            this.amendBaseInfoSign = amendBaseInfoSign;
        }

        public String getCauseOfFailure() {
            return causeOfFailure;
        }

        public void setCauseOfFailure(String causeOfFailure) {
            this.causeOfFailure = causeOfFailure;
        }

        public String getBaseInfoSetCauseOfFailure() {
            return baseInfoSetCauseOfFailure;
        }

        public void setBaseInfoSetCauseOfFailure(String baseInfoSetCauseOfFailure) {
            this.baseInfoSetCauseOfFailure = baseInfoSetCauseOfFailure;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getFdsPath() {
            return fdsPath;
        }

        public void setFdsPath(String fdsPath) {
            this.fdsPath = fdsPath;
        }

        public String getHospitals() {
            return hospitals;
        }

        public void setHospitals(String hospitals) {
            this.hospitals = hospitals;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getDepartments() {
            return departments;
        }

        public void setDepartments(String departments) {
            this.departments = departments;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getPositions() {
            return positions;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        public String getMajors() {
            return majors;
        }

        public void setMajors(String majors) {
            this.majors = majors;
        }

        public String getPersonalIntro() {
            return personalIntro;
        }

        public void setPersonalIntro(String personalIntro) {
            this.personalIntro = personalIntro;
        }

        public String getCareer() {
            return career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdCardFaceImage() {
            return idCardFaceImage;
        }

        public void setIdCardFaceImage(String idCardFaceImage) {
            this.idCardFaceImage = idCardFaceImage;
        }

        public String getIdCardNationalEmblem() {
            return idCardNationalEmblem;
        }

        public void setIdCardNationalEmblem(String idCardNationalEmblem) {
            this.idCardNationalEmblem = idCardNationalEmblem;
        }

        public String getIdCardCertificates() {
            return idCardCertificates;
        }

        public void setIdCardCertificates(String idCardCertificates) {
            this.idCardCertificates = idCardCertificates;
        }

        public String getJobCertificates() {
            return jobCertificates;
        }

        public void setJobCertificates(String jobCertificates) {
            this.jobCertificates = jobCertificates;
        }

        public String getCareerCertificates() {
            return careerCertificates;
        }

        public void setCareerCertificates(String careerCertificates) {
            this.careerCertificates = careerCertificates;
        }

        public String getCareerCertificatesPicture() {
            return careerCertificatesPicture;
        }

        public void setCareerCertificatesPicture(String careerCertificatesPicture) {
            this.careerCertificatesPicture = careerCertificatesPicture;
        }

        public String getDoctorQualificationPicture() {
            return doctorQualificationPicture;
        }

        public void setDoctorQualificationPicture(String doctorQualificationPicture) {
            this.doctorQualificationPicture = doctorQualificationPicture;
        }

        public String getDoctorQualificationMessage() {
            return doctorQualificationMessage;
        }

        public void setDoctorQualificationMessage(String doctorQualificationMessage) {
            this.doctorQualificationMessage = doctorQualificationMessage;
        }

        public String getInvitation_html_utl() {
            return invitation_html_utl;
        }

        public void setInvitation_html_utl(String invitation_html_utl) {
            this.invitation_html_utl = invitation_html_utl;
        }

        public ShareBean getShareBean() {
            return shareBean;
        }

        public void setShareBean(ShareBean shareBean) {
            this.shareBean = shareBean;
        }

        public List<DoctorDetailedInfosBean> getDoctorDetailedInfos() {
            return doctorDetailedInfos;
        }

        public void setDoctorDetailedInfos(List<DoctorDetailedInfosBean> doctorDetailedInfos) {
            this.doctorDetailedInfos = doctorDetailedInfos;
        }

        /**
         * Serializable so that a DataBean holding one can itself be serialized.
         */
        public static class ShareBean implements Serializable {

            private String shareTitle;
            private String shareInfo;
            private String shareIcon;
            private String shareUrl;

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(String shareInfo) {
                this.shareInfo = shareInfo;
            }

            public String getShareIcon() {
                return shareIcon;
            }

            public void setShareIcon(String shareIcon) {
                this.shareIcon = shareIcon;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }

        /**
         * 职业经历
         */
        public static class DoctorDetailedInfosBean implements Serializable {

            /**
             * One entry of doctorDetailedInfos. Its id is a String compared by equals, and nothing
             * here stops two entries from sharing an id.
             */
            private String id;
            private String hospital;
            /**
             * A separate field from DataBean's departments of the same name; an entry's value
             * never changes the doctor's own.
             */
            private String departments;
            private String positions;
            /**
             * entryTime and endTime are raw strings that nothing parses or orders, so comparing
             * them compares text, not dates.
             */
            private String entryTime;
            private String endTime;
            private String descriptions;
            /**
             * Reads 0 when never set, and nothing in this class gives 0 or any other value a
             * meaning.
             */
            private int operationType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getDepartments() {
                return departments;
            }

            public void setDepartments(String departments) {
                this.departments = departments;
            }

            public String getPositions() {
                return positions;
            }

            public void setPositions(String positions) {
                this.positions = positions;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getDescriptions() {
                return descriptions;
            }

            public void setDescriptions(String descriptions) {
                this.descriptions = descriptions;
            }

            public int getOperationType() {
                return operationType;
            }

            public void setOperationType(int operationType) {
                this.operationType = operationType;
            }
        }
    }
}
