/*
 * Event states with int codes; valueOf(int) maps codes 0 to 3 to constants and any other code to
 * EUnknow.
 */
package fentario.mchatcore.logic.enumtype;

public enum TEventStatus {
    EUnknow(0),
    EUpcoming(1),
    ELive(2),
    EReplay(3);
    private final int value;

    private TEventStatus(int value) {
        this.value = value;
    }

    /**
     * Example: 3 gives EReplay, -1 gives EUnknow.
     */
    public static TEventStatus valueOf(int value) {
        switch (value) {
            case 0:
                return EUnknow;
            case 1:
                return EUpcoming;
            case 2:
                return ELive;
            case 3:
                return EReplay;
            default:
                break;
        }
        return EUnknow;
    }

    public int getValue() {
        return value;
    }

}
