/*
 * Checked exception TlvInputStream throws when the data ends early or a declared length exceeds
 * the bytes left.
 */
package fentario.mchatcore.util.tlv;

public class ParseException extends Exception {
	private static final long serialVersionUID = 1;

	public ParseException(){}

	public ParseException(String detailMessage) {
		super(detailMessage);
	}
}
