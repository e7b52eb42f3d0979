/*
 * Address book change kinds read by ContactsHandler for message 8192.
 */
package fentario.mchatcore.logic.friend;

public enum TAddressBookChangeType
{
    FLAG_ADDRESS_BOOK_ADD_ALL_CONTACTS(0);

    private TAddressBookChangeType(int value)
    {
    }
}
