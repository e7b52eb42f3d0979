package fentario.mchatcore.ui.activity;

/**
 * The coin store as opened from the More page; the same screen as the gift panel's store.
 */
public class TopUpCoinsActivity extends GiftTopUpCoinsActivity {
}
