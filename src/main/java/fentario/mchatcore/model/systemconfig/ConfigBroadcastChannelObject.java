/*
 * Holds the broadcast-channel settings block and converts it between three forms: TLV fields read
 * by parseTLVField, a JSON object read by doParseJSONObject, and TLV items produced by
 * getTLVShorts. Banner and tips entries are nested TLV blocks inside one field, so parsing splits
 * them with readItemBlocks and hands each to parseItem, and writing builds each entry in its own
 * stream before appending it. The share ban lists are flat runs of strings inside their own
 * fields. copyFrom makes one instance match another, and the getters resolve the Arabic/English
 * choice and the empty-URL fallbacks at read time, so a settings change shows on the next call.
 */
package fentario.mchatcore.model.systemconfig;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvFieldHandler;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvItem;
import fentario.mchatcore.util.tlv.TlvOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Broadcast-channel settings, filled from TLV fields or JSON and written back as TLV. Every text
 * field has an Arabic and an English variant, and the getters pick between them with
 * AppConfig.isRtl().
 */
public class ConfigBroadcastChannelObject extends ConfigBaseObject implements Serializable, TlvFieldHandler {
    /**
     * Fixed so that Java-serialized copies stay readable after the class changes, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1875262896960306134L;

    /**
     * Raw flag from TLV tag 1 or JSON "bannerShow". Any nonzero value counts as shown in
     * getIsShow, and 0 is the default when nothing was parsed.
     */
    private int mIsShow = 0;
    /**
     * Carried as a raw int (TLV tag 21, JSON "distributionPolicy") and never interpreted in this
     * class.
     */
    private int mDistributionPolicy = 0;
    /**
     * TLV tag 2 and JSON "imageList". The TLV path clears this list before refilling it, but the
     * JSON path only appends to it.
     */
    private final ArrayList<ChannelBannerObject> mChannelBannerArray = new ArrayList<>();
    /**
     * TLV tag 3 and JSON "tips", with the same clear-versus-append difference as the banner list.
     */
    private final ArrayList<ChannelTipsObject> mTipsArray = new ArrayList<>();
    /**
     * Ban lists come from TLV tags 19 and 20 or JSON "shareAppBanListCN" and "shareAppBanListEN",
     * and are kept as plain strings in arrival order.
     */
    private final ArrayList<String> mShareBanListCN = new ArrayList<>();
    private final ArrayList<String> mShareBanListEN = new ArrayList<>();
    /**
     * This default survives a JSON parse with no "channelInfoUrl" key, because optString falls
     * back to the current value.
     */
    private String mChannelInfoUrl = "http://www.broadcast.example";

    /**
     * Share Live URL
     */
    private String mShareLiveUrl;
    /**
     * Share Session-only URL
     */
    private String mShareSessionUrl;
    /**
     * Share VOD URL
     */
    private String mShareReplayUrl;
    /**
     * URL for WebView
     */
    private String mEventWebViewLoadUrl;
    /**
     * URL for native share
     */
    private String mEventDefaultShareUrl;
    /**
     * Share body texts have no default and stay null until a TLV field or the JSON "shareText"
     * object fills them.
     */
    private String mShareTextLiveAr;
    private String mShareTextLiveEn;

    private String mShareTextVodAr;
    private String mShareTextVodEn;

    private String mShareTextEventAr;
    private String mShareTextEventEn;

    /**
     * Title defaults are run through Localizer when the object is built. Each holds one %s
     * placeholder for the caller to fill.
     */
    private String mShareTextVodTitleAr = Localizer.translate("NICE Broadcast! %s's broadcast");
    private String mShareTextLiveTitleAr = Localizer.translate("LIVE NOW! %s is broadcasting");
    private String mShareTextEventTitleAr = Localizer.translate("LIVE NOW! %s is broadcasting");
    private String mShareTextVodTitleEn = Localizer.translate("NICE Broadcast! %s's broadcast");
    private String mShareTextLiveTitleEn = Localizer.translate("LIVE NOW! %s is broadcasting");
    private String mShareTextEventTitleEn = Localizer.translate("LIVE NOW! %s is broadcasting");

    /**
     * Content defaults also hold one %s placeholder. They are replaced only when TLV sends them or
     * the JSON gate on "text_ar_vod_title" passes.
     */
    private String mShareTextVodContentAr = Localizer.translate("\"%s\" Watch on Rings now!");
    private String mShareTextLiveContentAr = Localizer.translate("\"%s\" Watch on Rings now!");
    private String mShareTextEventContentAr = Localizer.translate("\"%s\" Watch on Rings now!");
    private String mShareTextVodContentEn = Localizer.translate("\"%s\" Watch on Rings now!");
    private String mShareTextLiveContentEn = Localizer.translate("\"%s\" Watch on Rings now!");
    private String mShareTextEventContentEn = Localizer.translate("\"%s\" Watch on Rings now!");

    /**
     * Tags the base object with the broadcast-channel setting type, so the shared config code can
     * tell this block from other setting kinds.
     */
    public ConfigBroadcastChannelObject() {
        super(TSystemConfigSettingType.EBroadcastChannelObject);
    }

    /**
     * Stores one TLV field into the matching member. A fieldId with no case is ignored with no
     * error, so newer tags leave the object unchanged. A repeated scalar tag simply overwrites the
     * earlier value, while a repeated list tag replaces the list because each list case clears
     * first.
     */
    @Override
    public void parseTLVField(byte fieldId, byte[] fieldValue) {
        switch (fieldId) {
            case 1:
                // Decoded big-endian. getTLVShorts writes the value back with intToBytes, so the
                // two must agree on byte order for a round trip.
                mIsShow = CommonUtils.bytesToIntBigEndian(fieldValue);
                break;
            case 2: {
                // Clearing first makes the field the full replacement list. Without it, a second
                // config push would duplicate every banner.
                mChannelBannerArray.clear();
                // readItemBlocks returns an empty list for a null or empty value, so an empty
                // field leaves no banners at all.
                for (final byte[] itemBytes : readItemBlocks(fieldValue)) {
                    final ChannelBannerObject itemObject = new ChannelBannerObject();
                    parseItem(itemBytes, itemObject);
                    mChannelBannerArray.add(itemObject);
                }
                break;
            }
            case 3: {
                mTipsArray.clear();
                for (final byte[] itemBytes : readItemBlocks(fieldValue)) {
                    final ChannelTipsObject itemObject = new ChannelTipsObject();
                    parseItem(itemBytes, itemObject);
                    mTipsArray.add(itemObject);
                }
                break;
            }
            case 4:
                // Text cases decode the whole value as UTF-8. For example, a three-byte value for
                // tag 4 becomes the new channel-info URL in full, with no length prefix inside.
                mChannelInfoUrl = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 5:
                mShareLiveUrl = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 6:
                mShareReplayUrl = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 7: {
                mShareTextVodAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            }
            case 8: {
                mShareTextVodEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            }
            case 9: {
                mShareTextLiveAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            }
            case 10: {
                mShareTextLiveEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            }
            case 11:
                mShareTextVodTitleEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 12:
                mShareTextVodTitleAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 13:
                mShareTextVodContentEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 14:
                mShareTextVodContentAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 15:
                mShareTextLiveTitleEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 16:
                mShareTextLiveTitleAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 17:
                mShareTextLiveContentEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 18:
                mShareTextLiveContentAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 19: {
                // Cleared even when the value is null or empty, so an empty tag 19 means an empty
                // ban list, not "keep the old one".
                mShareBanListCN.clear();
                if (fieldValue != null && fieldValue.length > 0) {
                    if (fieldValue.length > 0) {
                        final TlvInputStream tlvInput = new TlvInputStream(fieldValue);
                        try {
                            // Reads length-prefixed strings until the stream limit. If one read
                            // throws, the strings read before it stay in the list and the rest are
                            // dropped.
                            while (tlvInput.getPosition() < tlvInput.getLimit()) {
                                final String item = tlvInput.readShortLengthString();
                                mShareBanListCN.add(item);
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                tlvInput.close();
                            } catch (final IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
            case 20: {
                // Same layout and failure rule as tag 19, but for the EN ban list.
                mShareBanListEN.clear();
                if (fieldValue != null && fieldValue.length > 0) {
                    if (fieldValue.length > 0) {
                        final TlvInputStream tlvInput = new TlvInputStream(fieldValue);
                        try {
                            while (tlvInput.getPosition() < tlvInput.getLimit()) {
                                final String item = tlvInput.readShortLengthString();
                                mShareBanListEN.add(item);
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                tlvInput.close();
                            } catch (final IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
            case 21:
                // Same big-endian int decoding as tag 1.
                mDistributionPolicy = CommonUtils.bytesToIntBigEndian(fieldValue);
                break;
            case 22:
                mShareSessionUrl = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 23:
                mEventWebViewLoadUrl = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 24:
                mEventDefaultShareUrl = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 25:
                mShareTextEventAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 26:
                mShareTextEventEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 27:
                mShareTextEventTitleEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 28:
                mShareTextEventTitleAr = CommonUtils.decodeUtf8(fieldValue);
                break;
            case 29:
                mShareTextEventContentEn = CommonUtils.decodeUtf8(fieldValue);
                break;
            // Tag 30 is the last case, so reaching the end of the switch ends the method just as a
            // break would.
            case 30:
                mShareTextEventContentAr = CommonUtils.decodeUtf8(fieldValue);
        }
    }

    /**
     * Adds one item for each of tags 1 through 30, so every field parseTLVField understands is
     * also written back. The list order is not tag order: tags 19 and 20 follow 2, and 22 follows
     * 5. Each getValue reads the field when it is called, not when the item is added. Changes made
     * between this call and the actual write are therefore included.
     */
    @Override
    protected void getTLVShorts(final ArrayList<TlvItem> tlvList) {
        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 1;
            }

            @Override
            public byte[] getValue() {
                // intToBytes must produce the big-endian layout that parseTLVField reads with
                // bytesToIntBigEndian.
                return CommonUtils.intToBytes(mIsShow);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 2;
            }

            @Override
            public byte[] getValue() {
                // Builds the nested banner blocks only when the value is requested.
                return serializeChannelBanners();
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 19;
            }

            @Override
            public byte[] getValue() {
                // Ban-list values are rebuilt from the current list on each getValue call.
                return serializeShareBanListCN();
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 20;
            }

            @Override
            public byte[] getValue() {
                return serializeShareBanListEN();
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 3;
            }

            @Override
            public byte[] getValue() {
                return serializeTips();
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 4;
            }

            @Override
            public byte[] getValue() {
                // Strings go out as raw UTF-8 with no inner length, which matches the decodeUtf8
                // reads in parseTLVField.
                return CommonUtils.stringToUtf8Bytes(mChannelInfoUrl);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 5;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareLiveUrl);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 22;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareSessionUrl);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 6;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareReplayUrl);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 23;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mEventWebViewLoadUrl);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 24;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mEventDefaultShareUrl);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 9;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextLiveAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 10;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextLiveEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 7;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextVodAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 8;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextVodEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 25;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextEventAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 26;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextEventEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 11;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextVodTitleEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 12;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextVodTitleAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 27;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextEventTitleEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 28;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextEventTitleAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 13;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextVodContentEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 14;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextVodContentAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 15;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextLiveTitleEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 16;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextLiveTitleAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 29;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextEventContentEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 30;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextEventContentAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 17;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextLiveContentEn);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 18;
            }

            @Override
            public byte[] getValue() {
                return CommonUtils.stringToUtf8Bytes(mShareTextLiveContentAr);
            }
        });

        tlvList.add(new TlvItem() {
            @Override
            public byte getTag() {
                return 21;
            }

            @Override
            public byte[] getValue() {
                // Written last, but parseTLVField matches by tag, so position in the list does not
                // matter to that reader.
                return CommonUtils.intToBytes(mDistributionPolicy);
            }
        });
    }

    /**
     * Writes each EN ban entry with writeString into one buffer. parseTLVField reads them back
     * with readShortLengthString, so both must use the same string prefix format. If anything
     * throws before toByteArray, the method returns null instead of a partial buffer.
     */
    private byte[] serializeShareBanListEN() {
        byte[] ret = null;
        final TlvOutputStream output = new TlvOutputStream();
        try {
            // Starts from an empty buffer so that only this call's entries end up in the result.
            output.reset();
            for (final String item : mShareBanListEN) {
                output.writeString(item);
            }
            ret = output.toByteArray();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Same as the EN version but over the CN list (tag 19). An empty list writes no entries.
     */
    private byte[] serializeShareBanListCN() {
        byte[] ret = null;
        final TlvOutputStream output = new TlvOutputStream();
        try {
            output.reset();
            for (final String item : mShareBanListCN) {
                output.writeString(item);
            }
            ret = output.toByteArray();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Turns each banner into its own TLV buffer with writeTlvList, then appends that buffer to the
     * outer stream with writeBytes. readItemBlocks later splits the outer stream back into one
     * block per banner. List order is kept, so banners come back in the same order.
     */
    private byte[] serializeChannelBanners() {
        byte[] ret = null;
        final TlvOutputStream output = new TlvOutputStream();
        try {
            output.reset();
            // Reused across iterations but set again for every banner before it is written.
            byte[] itemBytes = null;
            for (final ChannelBannerObject item : mChannelBannerArray) {
                final ArrayList<TlvItem> itemList = new ArrayList<>();
                item.getTLVShorts(itemList);
                // A separate stream per banner keeps each one's fields in its own block, so
                // parseItem can read one banner without seeing the fields of the next.
                final TlvOutputStream itemOutput = new TlvOutputStream();
                try {
                    CommonUtils.writeTlvList(itemOutput, itemList);
                    itemBytes = itemOutput.toByteArray();
                } catch (final IOException e) {
                    e.printStackTrace();
                    itemBytes = null;
                } finally {
                    itemOutput.closeQuietly();
                }
                // The length prefix added here is what lets readItemBlocks find where each banner
                // ends.
                output.writeBytes(itemBytes);
            }
            // Only reached when every banner was written. An exception from the outer stream
            // leaves ret null.
            ret = output.toByteArray();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Splits a banner or tips field into its items. Each item is a nested TLV block with an int
     * length prefix, as serializeChannelBanners and serializeTips write it with writeBytes, so the
     * writers and this reader must keep the same length format. A read failure partway through
     * leaves out the items after it; the items read before the failure are kept. Zero-length
     * entries are skipped, so they produce no empty item.
     */
    private static ArrayList<byte[]> readItemBlocks(byte[] fieldValue) {
        final ArrayList<byte[]> blocks = new ArrayList<>();
        if (fieldValue != null && fieldValue.length > 0) {
            final TlvInputStream tlvInput = new TlvInputStream(fieldValue);
            try {
                while (tlvInput.getPosition() < tlvInput.getLimit()) {
                    final byte[] itemBytes = tlvInput.readIntLengthBytes();
                    if (itemBytes != null && itemBytes.length > 0) {
                        blocks.add(itemBytes);
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    tlvInput.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return blocks;
    }

    /**
     * A ParseException inside one item is only logged. The item is still used with whatever
     * fields were parsed before the error.
     */
    private static void parseItem(byte[] itemBytes, TlvFieldHandler itemObject) {
        final TlvInputStream itemInput = new TlvInputStream(itemBytes);
        try {
            CommonUtils.parseTlvFields(itemInput, itemObject);
        } catch (final ParseException e) {
            e.printStackTrace();
        } finally {
            itemInput.closeQuietly();
        }
    }

    /**
     * Same nesting scheme as serializeChannelBanners, applied to the tips list for tag 3. An
     * exception from the outer stream leaves the result null.
     */
    private byte[] serializeTips() {
        byte[] ret = null;
        final TlvOutputStream output = new TlvOutputStream();
        try {
            output.reset();
            byte[] itemBytes = null;
            for (final ChannelTipsObject item : mTipsArray) {
                final ArrayList<TlvItem> itemList = new ArrayList<>();
                // Each tip provides its own TLV items, so the tag numbers inside a tip block
                // belong to ChannelTipsObject, not to this class.
                item.getTLVShorts(itemList);
                final TlvOutputStream itemOutput = new TlvOutputStream();
                try {
                    CommonUtils.writeTlvList(itemOutput, itemList);
                    itemBytes = itemOutput.toByteArray();
                } catch (final IOException e) {
                    e.printStackTrace();
                    itemBytes = null;
                } finally {
                    itemOutput.closeQuietly();
                }
                output.writeBytes(itemBytes);
            }
            ret = output.toByteArray();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Exposes the serialization id to callers, who can compare it against stored data.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Makes this object match obj. Banners and tips are rebuilt as new objects via their own
     * copyFrom, so later edits to obj's entries do not reach this object. Strings are shared,
     * which is harmless because they are immutable. obj must not be null; the first line already
     * reads from it.
     */
    public void copyFrom(final ConfigBroadcastChannelObject obj) {
        mIsShow = obj.mIsShow;
        // Clear-then-fill replaces the old entries instead of adding to them, matching the TLV
        // parse behaviour.
        mChannelBannerArray.clear();
        for (final ChannelBannerObject banner : obj.mChannelBannerArray) {
            final ChannelBannerObject copy = new ChannelBannerObject();
            copy.copyFrom(banner);
            mChannelBannerArray.add(copy);
        }
        mTipsArray.clear();
        for (final ChannelTipsObject tip : obj.mTipsArray) {
            final ChannelTipsObject copy = new ChannelTipsObject();
            copy.copyFrom(tip);
            mTipsArray.add(copy);
        }
        // URLs and all share texts are copied as they are, including nulls, so an unset field in
        // obj unsets it here as well.
        mChannelInfoUrl = obj.mChannelInfoUrl;
        mShareLiveUrl = obj.mShareLiveUrl;
        mShareSessionUrl = obj.mShareSessionUrl;
        mShareReplayUrl = obj.mShareReplayUrl;
        mEventWebViewLoadUrl = obj.mEventWebViewLoadUrl;
        mEventDefaultShareUrl = obj.mEventDefaultShareUrl;
        mShareTextLiveAr = obj.mShareTextLiveAr;
        mShareTextLiveEn = obj.mShareTextLiveEn;
        mShareTextVodAr = obj.mShareTextVodAr;
        mShareTextVodEn = obj.mShareTextVodEn;
        mShareTextEventAr = obj.mShareTextEventAr;
        mShareTextEventEn = obj.mShareTextEventEn;
        mShareTextEventTitleAr = obj.mShareTextEventTitleAr;
        mShareTextEventTitleEn = obj.mShareTextEventTitleEn;
        mShareTextEventContentAr = obj.mShareTextEventContentAr;
        mShareTextEventContentEn = obj.mShareTextEventContentEn;
        mShareTextVodTitleAr = obj.mShareTextVodTitleAr;
        mShareTextLiveTitleAr = obj.mShareTextLiveTitleAr;
        mShareTextVodTitleEn = obj.mShareTextVodTitleEn;
        mShareTextLiveTitleEn = obj.mShareTextLiveTitleEn;
        mShareTextVodContentAr = obj.mShareTextVodContentAr;
        mShareTextLiveContentAr = obj.mShareTextLiveContentAr;
        mShareTextVodContentEn = obj.mShareTextVodContentEn;
        mShareTextLiveContentEn = obj.mShareTextLiveContentEn;
        // Ban lists get fresh contents but keep their own list instances, because the fields are
        // final and the getters hand out these same lists.
        mShareBanListCN.clear();
        mShareBanListCN.addAll(obj.mShareBanListCN);
        mShareBanListEN.clear();
        mShareBanListEN.addAll(obj.mShareBanListEN);
        mDistributionPolicy = obj.mDistributionPolicy;
        // The base-class parameters are copied last, after every field specific to this class.
        super.copyFromParameter(obj);
    }

    /**
     * Returns the live list, not a copy. Changes made by a caller show up in later serialization
     * and in copyFrom from this object.
     */
    public ArrayList<ChannelBannerObject> getChannelBannerArray() {
        return mChannelBannerArray;
    }

    /**
     * Also the live list, so the same sharing rule applies as for the banners.
     */
    public ArrayList<ChannelTipsObject> getChannelTipsArray() {
        return mTipsArray;
    }

    public int getDistributionPolicy() {
        return mDistributionPolicy;
    }

    /**
     * Falls back to a built-in share base when the stored value is null or empty, for example when
     * the JSON "event" entry could not be parsed.
     */
    public String getEventDefaultShareUrl() {
        return CommonUtils.isNullOrEmpty(mEventDefaultShareUrl) ? "http://share.example/e/" : mEventDefaultShareUrl;
    }

    /**
     * No fallback here. This can be null or an empty string if JSON set it from a missing key.
     */
    public String getEventWebViewLoadUrl() {
        return mEventWebViewLoadUrl;
    }

    /**
     * Any nonzero value counts as true. For example, setIsShow(2) makes this return true, and only
     * 0 returns false.
     */
    public boolean getIsShow() {
        return mIsShow != 0;
    }

    /**
     * Returns the live list, so caller edits change what getTLVShorts writes for tag 19.
     */
    public ArrayList<String> getShareBanListCN() {
        return mShareBanListCN;
    }

    public ArrayList<String> getShareBanListEN() {
        return mShareBanListEN;
    }

    /**
     * Each localized getter checks AppConfig.isRtl() on every call. Switching layout direction
     * changes the result without parsing again.
     */
    public String getShareEventContent() {
        return (AppConfig.isRtl()) ? mShareTextEventContentAr : mShareTextEventContentEn;
    }

    public String getShareEventText() {
        return (AppConfig.isRtl()) ? mShareTextEventAr : mShareTextEventEn;

    }

    public String getShareEventTitle() {
        return (AppConfig.isRtl()) ? mShareTextEventTitleAr : mShareTextEventTitleEn;
    }

    public String getShareLiveContent() {
        return (AppConfig.isRtl()) ? mShareTextLiveContentAr : mShareTextLiveContentEn;
    }

    public String getShareLiveText() {
        return (AppConfig.isRtl()) ? mShareTextLiveAr : mShareTextLiveEn;

    }

    public String getShareLiveTitle() {
        return (AppConfig.isRtl()) ? mShareTextLiveTitleAr : mShareTextLiveTitleEn;
    }

    /**
     * Returned as stored. getShareSessionUrl is the getter that adds a fallback to this value.
     */
    public String getShareLiveUrl() {
        return mShareLiveUrl;
    }

    public String getShareReplayUrl() {
        return mShareReplayUrl;
    }

    /**
     * Falls back to the live URL when the session URL is null or empty. For example, a JSON
     * "session" of "" with "live" set to X returns X here.
     */
    public String getShareSessionUrl() {
        return (mShareSessionUrl == null || mShareSessionUrl.length() == 0) ? mShareLiveUrl : mShareSessionUrl;

    }

    public String getShareVodContent() {
        return (AppConfig.isRtl()) ? mShareTextVodContentAr : mShareTextVodContentEn;
    }

    public String getShareVodText() {
        return (AppConfig.isRtl()) ? mShareTextVodAr : mShareTextVodEn;

    }

    public String getShareVodTitle() {
        return (AppConfig.isRtl()) ? mShareTextVodTitleAr : mShareTextVodTitleEn;
    }

    /**
     * Fills fields from a config JSON object with org.json's opt accessors. Missing ints become 0,
     * and missing strings become "" unless a fallback is passed. Banners, tips and ban lists are
     * appended to whatever is already held, with no clear. Calling this twice on one object
     * therefore doubles those lists, unlike the TLV path.
     */
    @Override
    protected void doParseJSONObject(final JSONObject messageJSONObject) {
        // optInt yields 0 for a missing or non-numeric key, which getIsShow treats as not shown.
        mIsShow = messageJSONObject.optInt("bannerShow");
        mDistributionPolicy = messageJSONObject.optInt("distributionPolicy");
        // The current value is passed as the fallback, so a missing key keeps the default URL or
        // the value from an earlier parse.
        mChannelInfoUrl = messageJSONObject.optString("channelInfoUrl", mChannelInfoUrl);
        final ArrayList<ChannelBannerObject> bannerArray = new ArrayList<>();
        final ArrayList<ChannelTipsObject> tipsArray = new ArrayList<>();
        // Without "shareText", every share text keeps its previous value. With it, the six body
        // texts are always overwritten, with "" for missing keys.
        final JSONObject textObj = messageJSONObject.optJSONObject("shareText");
        if (textObj != null) {
            mShareTextVodAr = textObj.optString("text_ar_vod");
            mShareTextVodEn = textObj.optString("text_en_vod");
            mShareTextLiveAr = textObj.optString("text_ar_live");
            mShareTextLiveEn = textObj.optString("text_en_live");
            mShareTextEventAr = textObj.optString("text_ar_event");
            mShareTextEventEn = textObj.optString("text_en_event");
            // The Arabic VOD title gates all twelve titles and descriptions together. If it is
            // missing or empty, every Localizer default stays. If it is present, any other missing
            // key in this group becomes "".
            if (!CommonUtils.isNullOrEmpty(textObj.optString("text_ar_vod_title"))) {
                mShareTextVodTitleAr = textObj.optString("text_ar_vod_title");
                mShareTextLiveTitleAr = textObj.optString("text_ar_live_title");
                mShareTextEventTitleAr = textObj.optString("text_ar_event_title");
                mShareTextVodTitleEn = textObj.optString("text_en_vod_title");
                mShareTextLiveTitleEn = textObj.optString("text_en_live_title");
                mShareTextEventTitleEn = textObj.optString("text_en_event_title");
                mShareTextVodContentAr = textObj.optString("text_ar_vod_desc");
                mShareTextLiveContentAr = textObj.optString("text_ar_live_desc");
                mShareTextEventContentAr = textObj.optString("text_ar_event_desc");
                mShareTextVodContentEn = textObj.optString("text_en_vod_desc");
                mShareTextLiveContentEn = textObj.optString("text_en_live_desc");
                mShareTextEventContentEn = textObj.optString("text_en_event_desc");
            }
        }
        // Live, session and VOD URLs become "" when their keys are missing. getShareSessionUrl
        // then falls back to the live URL.
        final JSONObject urlObj = messageJSONObject.optJSONObject("shareUrl");
        if (urlObj != null) {
            mShareLiveUrl = urlObj.optString("live");
            mShareSessionUrl = urlObj.optString("session");
            mShareReplayUrl = urlObj.optString("vod");

            try {
                final String eventStr = urlObj.optString("event");
                // The "event" value is itself a JSON string holding "client" and "native". A
                // missing key gives "", which makes this constructor throw, so both event URLs
                // keep their old values.
                final JSONObject eventObj = new JSONObject(eventStr);
                mEventWebViewLoadUrl = eventObj.optString("client");
                mEventDefaultShareUrl = eventObj.optString("native");
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // getJSONArray throws when "imageList" is missing or is not an array. The catch then
            // leaves bannerArray empty, so no banners are added.
            final JSONArray banArray = messageJSONObject.getJSONArray("imageList");
            if (banArray.length() > 0) {
                for (int i = 0; i < banArray.length(); i++) {
                    final JSONObject obj = banArray.optJSONObject(i);
                    final ChannelBannerObject banner = ChannelBannerObject.doParseJSONObject(obj);
                    bannerArray.add(banner);
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // Banners are gathered in a local list first, so those parsed before any exception are
        // still appended here.
        mChannelBannerArray.addAll(bannerArray);
        try {
            final JSONArray tipsArry = messageJSONObject.getJSONArray("tips");
            if (tipsArry.length() > 0) {
                for (int i = 0; i < tipsArry.length(); i++) {
                    final JSONObject obj = tipsArry.optJSONObject(i);
                    final ChannelTipsObject tip = ChannelTipsObject.doParseJSONObject(obj);
                    tipsArray.add(tip);
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // Tips follow the same gather-then-append pattern as the banners, so tips parsed before a
        // failure are kept.
        mTipsArray.addAll(tipsArray);
        try {
            // Checking has() first means a missing key adds nothing and goes straight on. Only a
            // present key that is not an array reaches the catch.
            if (messageJSONObject.has("shareAppBanListCN")) {
                final JSONArray ban = messageJSONObject.getJSONArray("shareAppBanListCN");
                if (ban != null && ban.length() > 0) {
                    for (int i = 0; i < ban.length(); i++) {
                        final String s = ban.optString(i);
                        mShareBanListCN.add(s);
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        try {
            if (messageJSONObject.has("shareAppBanListEN")) {
                final JSONArray ban = messageJSONObject.getJSONArray("shareAppBanListEN");
                if (ban != null && ban.length() > 0) {
                    for (int i = 0; i < ban.length(); i++) {
                        final String s = ban.optString(i);
                        mShareBanListEN.add(s);
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the raw int with no range check. getIsShow treats any nonzero value as shown, and tag
     * 1 writes back this exact number.
     */
    public void setIsShow(final int isShow) {
        this.mIsShow = isShow;
    }
}
