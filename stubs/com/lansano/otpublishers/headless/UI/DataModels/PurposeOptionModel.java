// Stand-in for the consent SDK's purpose option (com.lansano.otpublishers.headless.UI.DataModels.PurposeOptionModel).
package com.lansano.otpublishers.headless.UI.DataModels;

public class PurposeOptionModel {
    private final String purposeId;
    private final String optionId;
    private final String groupId;
    private final String optionText;
    private String consentStatus;

    public PurposeOptionModel(String purposeId, String optionId, String groupId, String optionText, String consentStatus) {
        this.purposeId = purposeId;
        this.optionId = optionId;
        this.groupId = groupId;
        this.optionText = optionText;
        this.consentStatus = consentStatus;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(String consentStatus) {
        this.consentStatus = consentStatus;
    }
}
