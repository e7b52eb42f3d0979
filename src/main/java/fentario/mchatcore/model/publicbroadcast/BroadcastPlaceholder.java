/*
 * Final class whose five-argument constructor keeps none of its arguments; it declares no fields.
 */
package fentario.mchatcore.model.publicbroadcast;

public final class BroadcastPlaceholder {
    public BroadcastPlaceholder(Integer channelId, String broadName, String title, String cover_photo_1,
                                String cover_photo_2) {
    }
}
