/*
 * Sort orders with int codes; valueOf(int) decodes a code and defaults to ERecommendation for
 * anything outside 0 to 2.
 */
package fentario.mchatcore.logic.enumtype;

public enum TSortOrderType {
    ERecommendation(0),
    EPopular(1),
    ETime(2);

    private final int value;

    private TSortOrderType(int value) {
        this.value = value;
    }

    /**
     * Example: 1 gives EPopular, 5 gives ERecommendation.
     */
    public static TSortOrderType valueOf(int value) {
        switch (value) {
            case 0:
                return ERecommendation;
            case 1:
                return EPopular;
            case 2:
                return ETime;
            default:
                return ERecommendation;
        }
    }

    public int getValue() {
        return value;
    }
}
