package pets;

/**
 * The pets club button of the club dashboard, read from the remote
 * config (MASCOTAS_BUTTON): its title and image.
 */
public class MascotasButton {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
