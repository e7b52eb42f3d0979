package fentario.mchatcore.net.monet.task;

/**
 * Implemented by tasks that want the undecoded response bytes, for example to read fields from a
 * failed reply.
 */
public interface RawResponseHandler {

  /**
   * @param errno  the error number
   * @param message  the original WIRE format message
   */
  public void onRawResponse(int errno, byte[] message);
}
