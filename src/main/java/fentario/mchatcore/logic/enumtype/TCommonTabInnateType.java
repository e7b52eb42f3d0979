/*
 * Maps tab kinds to int codes; valueOf(int) turns a code back into a constant and treats any
 * unknown code as ELive.
 */
package fentario.mchatcore.logic.enumtype;

public enum TCommonTabInnateType {
    ELive(0),
    EUpcoming(1),
    EReplay(2);

    private int value;

    TCommonTabInnateType(int value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String). Example: 2 gives EReplay, 7 gives ELive.
     */
    public static TCommonTabInnateType valueOf(int value) {
        switch (value) {
            case 0:
                return ELive;
            case 1:
                return EUpcoming;
            case 2:
                return EReplay;
            default:
                break;
        }
        return ELive;
    }

    public int getValue() {
        return value;
    }


}
