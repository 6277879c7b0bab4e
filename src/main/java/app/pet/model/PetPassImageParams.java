package app.pet.model;

import com.google.gson.annotations.SerializedName;

/** PETPASS_IMAGE_PARAMS remote config: the largest pet image accepted and the text that tells it. */
public class PetPassImageParams {
    @SerializedName("maxSizeInKb")
    private Integer maxSizeInKb;
    @SerializedName("maxSizeText")
    private String maxSizeText;

    public Integer getMaxSizeInKb() {
        return maxSizeInKb;
    }

    public String getMaxSizeText() {
        return maxSizeText;
    }
}
