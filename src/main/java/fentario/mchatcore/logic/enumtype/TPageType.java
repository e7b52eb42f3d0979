/*
 * Page kinds with string keys; getTypeFromValue maps a key back to its constant, treating unknown
 * keys as EHome.
 */
package fentario.mchatcore.logic.enumtype;

public enum TPageType {

    EHome("home"),
    EFollowing("following"),
    ECategory("category");

    private final String value;

    private TPageType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, so "Following" falls to the default EHome; value must
     * be non-null, since a String switch calls hashCode.
     */
    public static TPageType getTypeFromValue(String value) {
        switch (value) {
            case "home":
                return EHome;
            case "following":
                return EFollowing;
            case "category":
                return ECategory;
            default:
                return EHome;
        }
    }

    public String getValue() {
        return value;
    }
}
