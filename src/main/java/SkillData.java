//a skill that a pilot knows or can learn
public final class SkillData {

    String name;
    private String description;
    private byte icon;    //frame of the skill icon sheet
    private static Sprite iconSheet;

    public SkillData(String name, String description, int icon) {
        this.name = name;
        this.description = description;
        this.icon = (byte)icon;
    }
    public final String describe() {
        return description;
    }
    //skill icons are 14x14, side by side in the sheet
    public final Sprite getIcon() {
        // Loaded once and shared by all skills. If the resource is missing, the frame below throws
        // on a null sheet.
        if (iconSheet == null) {
            iconSheet = Sprite.load("skillIcons");
        }
        // The icon number picks the column: icon 2 starts at x 28.
        return new Sprite(iconSheet, icon, 0, 14, 14);
    }
}
