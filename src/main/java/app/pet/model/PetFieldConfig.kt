package app.pet.model

/** How the pet form shows one field: its id, whether it is mandatory or read only, its accepted values. */
data class PetFieldConfig(
    val id: String,
    val isMandatory: Boolean,
    val readOnly: Boolean,
    val accepted: List<String>,
)
