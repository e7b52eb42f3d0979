/*
 * Keeps the server endpoints for socket and HTTP traffic in six lists, rebuilt from the general
 * system config each time event 42 arrives, and remembers per network which endpoint to try first.
 * That preference lives in domainCache, a SparseArray keyed by a hash of network type, network
 * subtype and domain type, loaded from DomainMappingDao in init and written back by addDomain. The
 * getters copy a list and move the cached endpoint for the current network to index 0, so callers
 * try it before the rest. After a rebuild, cached records whose endpoint is no longer in its list
 * are dropped from memory and from storage. init must run before addDomain or any getter, because
 * domainCache is null until then.
 */
package fentario.mchatcore.logic.domain;

import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;

import fentario.mchatcore.database.DomainMappingDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.domain.DomainMonetObject;
import fentario.mchatcore.model.domain.DomainRecord;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.model.domain.TDomainType;
import fentario.mchatcore.util.CommonUtils;

public final class DomainManager implements EventObserver {
    private static DomainManager instance;

    /**
     * Preferred endpoint per network and domain type hash, holding at most one record per key;
     * null until init loads it from DomainMappingDao.
     */
    private SparseArray<DomainRecord> domainCache;
    /**
     * Socket endpoints, rebuilt in onNotify with plain host entries first and IP entries after
     * them.
     */
    private final ArrayList<DomainMonetObject> freeSocketDomains = new ArrayList<>();
    private final ArrayList<DomainMonetObject> chargeSocketDomains = new ArrayList<>();

    /**
     * HTTP endpoints for API calls; IP entries carry a host:port value taken from the last plain
     * entry.
     */
    private final ArrayList<HttpDomainObject> freeHttpDomains = new ArrayList<>();
    private final ArrayList<HttpDomainObject> chargeHttpDomains = new ArrayList<>();
    private final ArrayList<HttpDomainObject> systemConfigDomains = new ArrayList<>();
    /**
     * Filled by loadPhotoDomains as FREE_HTTP entries, with no IP entries.
     */
    private final ArrayList<HttpDomainObject> photoDomains = new ArrayList<>();

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each build one.
     */
    public final static synchronized DomainManager getInstance() {
        if (instance == null) {
            instance = new DomainManager();
        }
        return instance;
    }

    /**
     * Replaces photoDomains with one entry per ';'-separated name, skipping names for which create
     * returns null; domainNames must be non-null because it is split directly.
     */
    private void loadPhotoDomains(String domainNames) {
        photoDomains.clear();
        String[] domainNameArray = domainNames.split(";");
        for (String domainName : domainNameArray) {
            HttpDomainObject domain = HttpDomainObject.create(TDomainType.FREE_HTTP, domainName,
                    false, "");
            if (domain != null) {
                photoDomains.add(domain);
            }
        }
    }

    /**
     * Rebuilds systemConfigDomains with plain names first and IP entries after, so list order is
     * the default try order when no preference is cached.
     */
    private void loadSystemConfigDomains(String domainNames, String ipDomainNames) {
        systemConfigDomains.clear();

        String hostWithoutPort = "";
        String[] domainNameArray = domainNames.split(";");
        for (String domainName : domainNameArray) {
            hostWithoutPort = Uri.parse(domainName).getHost();
            HttpDomainObject domain = HttpDomainObject.create(TDomainType.SYSTEM_CONFIG_HTTP, domainName, false, "");
            if (domain != null) {
                systemConfigDomains.add(domain);
            }
        }

        // IP names are optional, so a null or empty string skips the second pass.
        if (!CommonUtils.isNullOrEmpty(ipDomainNames)) {
            String[] ipDomainNameArray = ipDomainNames.split(";");
            for (String ipDomainName : ipDomainNameArray) {
                // Uri.getPort returns -1 when the entry has no explicit port, which gives
                // "host:-1".
                String port = String.valueOf(Uri.parse(ipDomainName).getPort());
                HttpDomainObject ipDomain = HttpDomainObject.create(TDomainType.SYSTEM_CONFIG_HTTP,
                        ipDomainName, true, hostWithoutPort + ":" + port);
                if (ipDomain != null) {
                    systemConfigDomains.add(ipDomain);
                }
            }
        }
    }

    /**
     * Records domain as the preferred socket endpoint for the current network and its type. Only
     * the first domain stored for a key is kept: if a record with the same hash exists it is
     * neither replaced nor saved again, so another endpoint cannot take over until event 42 prunes
     * the old one.
     */
    public final void addDomain(DomainMonetObject domain) {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        DomainRecord record = new DomainRecord(networkType, networkSubType, domain.getDomainType(), domain);
        if (domainCache.get(record.getHash()) == null) {
            domainCache.put(record.getHash(), record);
            // Saved only when the record is new, keeping the DAO in step with domainCache.
            DomainMappingDao.getInstance().save(record);
        }
    }

    /**
     * HTTP counterpart of the socket overload, with the same first-one-wins rule per key.
     */
    public final void addDomain(HttpDomainObject domain) {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        DomainRecord record = new DomainRecord(networkType, networkSubType, domain.getDomainType(), domain);
        if (domainCache.get(record.getHash()) == null) {
            domainCache.put(record.getHash(), record);
            DomainMappingDao.getInstance().save(record);
        }
    }

    /**
     * Registers for events, then replaces whatever domainCache held with the stored records.
     */
    public final void init() {
        EventRegistration.register(this);
        domainCache = DomainMappingDao.getInstance().loadAll();
    }

    /**
     * Returns a fresh copy, so callers may reorder it without touching systemConfigDomains.
     */
    public final ArrayList<HttpDomainObject> getSystemConfigDomains() {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        // Built from the same three inputs addDomain stores under, so this finds the preference
        // saved on the current network.
        int targetDomainHash = DomainRecord.computeHash(networkType, networkSubType, TDomainType.SYSTEM_CONFIG_HTTP);
        DomainRecord targetDomainRecord = domainCache.get(targetDomainHash);

        ArrayList<HttpDomainObject> returnList = new ArrayList<>(systemConfigDomains);
        if (targetDomainRecord != null) {
            // remove relies on the domain objects' equals, so the preferred endpoint moves instead
            // of being duplicated. Example: [A, B, C] with B cached gives [B, A, C]; a cached
            // entry not in the list is still placed at index 0.
            returnList.remove(targetDomainRecord.getDomainObject());
            returnList.add(0, (HttpDomainObject) targetDomainRecord.getDomainObject());
        }

        return returnList;
    }

    /**
     * Free HTTP endpoints with the current network's preferred one first, using the same
     * reordering as getSystemConfigDomains.
     */
    public final ArrayList<HttpDomainObject> getFreeHttpDomains() {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        int targetDomainHash = DomainRecord.computeHash(networkType, networkSubType, TDomainType.FREE_HTTP);
        DomainRecord targetDomainRecord = domainCache.get(targetDomainHash);

        ArrayList<HttpDomainObject> returnList = new ArrayList<>(freeHttpDomains);
        if (targetDomainRecord != null) {
            returnList.remove(targetDomainRecord.getDomainObject());
            returnList.add(0, (HttpDomainObject) targetDomainRecord.getDomainObject());
        }

        return returnList;
    }

    /**
     * Charge HTTP endpoints, reordered the same way under the CHARGE_HTTP hash.
     */
    public final ArrayList<HttpDomainObject> getChargeHttpDomains() {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        int targetDomainHash = DomainRecord.computeHash(networkType, networkSubType, TDomainType.CHARGE_HTTP);
        DomainRecord targetDomainRecord = domainCache.get(targetDomainHash);

        ArrayList<HttpDomainObject> returnList = new ArrayList<>(chargeHttpDomains);
        if (targetDomainRecord != null) {
            returnList.remove(targetDomainRecord.getDomainObject());
            returnList.add(0, (HttpDomainObject) targetDomainRecord.getDomainObject());
        }

        return returnList;
    }

    /**
     * Socket form of the same reordering, copied into an array sized to the list.
     */
    public final DomainMonetObject[] getFreeSocketDomains() {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        int targetDomainHash = DomainRecord.computeHash(networkType, networkSubType, TDomainType
                .FREE_SOCKET);
        DomainRecord targetDomainRecord = domainCache.get(targetDomainHash);

        ArrayList<DomainMonetObject> returnList = new ArrayList<>(freeSocketDomains);
        if (targetDomainRecord != null) {
            returnList.remove(targetDomainRecord.getDomainObject());
            returnList.add(0, (DomainMonetObject) targetDomainRecord.getDomainObject());
        }

        DomainMonetObject[] returnArray = new DomainMonetObject[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }

    /**
     * Charge socket endpoints, reordered under the CHARGE_SOCKET hash and returned as an array.
     */
    public final DomainMonetObject[] getChargeSocketDomains() {
        int networkType = NetworkMonitor.getNetworkType();
        int networkSubType = NetworkMonitor.getNetworkSubtype();

        int targetDomainHash = DomainRecord.computeHash(networkType, networkSubType, TDomainType
                .CHARGE_SOCKET);
        DomainRecord targetDomainRecord = domainCache.get(targetDomainHash);

        ArrayList<DomainMonetObject> returnList = new ArrayList<>(chargeSocketDomains);
        if (targetDomainRecord != null) {
            returnList.remove(targetDomainRecord.getDomainObject());
            returnList.add(0, (DomainMonetObject) targetDomainRecord.getDomainObject());
        }

        DomainMonetObject[] returnArray = new DomainMonetObject[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }

    /**
     * Subscribes only to event 42, the trigger for rebuilding the lists.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(42);
        return list;
    }

    @Override
    public void onNotify(Object notifier, int what, Object... args) {
        switch (what) {
            case 42:
                // rebuild all domain lists from the general config and drop stale cached records
                String monetDomainNameFreeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getMonetDomainNameFreeMultipleSSL();
                String monetIPDomainNameFreeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getMonetIPDomainNameFreeMultipleSSL();

                String monetDomainNameChargeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getMonetDomainNameChargeMultipleSSL();
                String monetIPDomainNameChargeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getMonetIPDomainNameChargeMultipleSSL();

                // Cleared before parsing, so a rebuild replaces the lists rather than appending to
                // them.
                freeSocketDomains.clear();
                chargeSocketDomains.clear();

                // Plain name strings must be non-null; only the IP strings are checked for null or
                // empty before splitting.
                for (String domainName : monetDomainNameFreeMultipleSSL.split(";")) {
                    // The last argument marks IP entries; entries that fail to parse come back
                    // null and are dropped.
                    DomainMonetObject domain = DomainMonetObject.parse(TDomainType
                            .FREE_SOCKET, domainName, false);
                    if (domain != null) {
                        freeSocketDomains.add(domain);
                    }
                }
                if (!CommonUtils.isNullOrEmpty(monetIPDomainNameFreeMultipleSSL)) {
                    for (String domainName : monetIPDomainNameFreeMultipleSSL.split(";")) {
                        DomainMonetObject domain = DomainMonetObject.parse(TDomainType
                                .FREE_SOCKET, domainName, true);
                        if (domain != null) {
                            freeSocketDomains.add(domain);
                        }
                    }
                }

                for (String domainName : monetDomainNameChargeMultipleSSL.split(";")) {
                    DomainMonetObject domain = DomainMonetObject.parse(TDomainType
                            .CHARGE_SOCKET, domainName, false);
                    if (domain != null) {
                        chargeSocketDomains.add(domain);
                    }
                }
                if (!CommonUtils.isNullOrEmpty(monetIPDomainNameChargeMultipleSSL)) {
                    for (String domainName : monetIPDomainNameChargeMultipleSSL.split(";")) {
                        DomainMonetObject domain = DomainMonetObject.parse(TDomainType
                                .CHARGE_SOCKET, domainName, true);
                        if (domain != null) {
                            chargeSocketDomains.add(domain);
                        }
                    }
                }

                String apiDomainNameFreeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getApiDomainNameFreeMultipleSSL();
                String apiIPDomainNameFreeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getApiIPDomainNameFreeMultipleSSL();
                String apiDomainNameChargeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getApiDomainNameChargeMultipleSSL();
                String apiIPDomainNameChargeMultipleSSL = SystemConfigManager.getInstance()
                        .getGeneralConfig().getApiIPDomainNameChargeMultipleSSL();

                freeHttpDomains.clear();
                chargeHttpDomains.clear();

                // Carries the last free plain host into the free IP entries, as in
                // loadSystemConfigDomains.
                String hostWithoutPort = "";
                String[] freeDomainNameArray = apiDomainNameFreeMultipleSSL.split(";");
                for (String domainName : freeDomainNameArray) {
                    hostWithoutPort = Uri.parse(domainName).getHost();
                    HttpDomainObject domain = HttpDomainObject.create(TDomainType.FREE_HTTP, domainName, false, "");
                    if (domain != null) {
                        freeHttpDomains.add(domain);
                    }
                }
                if (!CommonUtils.isNullOrEmpty(apiIPDomainNameFreeMultipleSSL)) {
                    String[] freeIPDomainNameArray = apiIPDomainNameFreeMultipleSSL.split(";");
                    for (String ipDomainName : freeIPDomainNameArray) {
                        String port = String.valueOf(Uri.parse(ipDomainName).getPort());
                        HttpDomainObject ipDomain = HttpDomainObject.create(TDomainType.FREE_HTTP, ipDomainName, true, hostWithoutPort + ":" + port);
                        if (ipDomain != null) {
                            freeHttpDomains.add(ipDomain);
                        }
                    }
                }

                hostWithoutPort = "";
                String[] chargeDomainNameArray = apiDomainNameChargeMultipleSSL.split(";");
                for (String domainName : chargeDomainNameArray) {
                    hostWithoutPort = Uri.parse(domainName).getHost();
                    HttpDomainObject domain = HttpDomainObject.create(TDomainType.CHARGE_HTTP, domainName, false, "");
                    if (domain != null) {
                        chargeHttpDomains.add(domain);
                    }
                }

                if (!CommonUtils.isNullOrEmpty(apiIPDomainNameChargeMultipleSSL)) {
                    String[] chargeIPDomainNameArray = apiIPDomainNameChargeMultipleSSL.split(";");
                    for (String ipDomainName : chargeIPDomainNameArray) {
                        String port = String.valueOf(Uri.parse(ipDomainName).getPort());
                        HttpDomainObject ipDomain = HttpDomainObject.create(TDomainType.CHARGE_HTTP, ipDomainName, true, hostWithoutPort + ":" + port);
                        if (ipDomain != null) {
                            chargeHttpDomains.add(ipDomain);
                        }
                    }
                }

                // System config and photo lists are rebuilt before pruning, so each list checked
                // below is current.
                loadSystemConfigDomains(SystemConfigManager.getInstance().getGeneralConfig()
                        .getApiDomainNameSystemConfig(), SystemConfigManager.getInstance()
                        .getGeneralConfig().getApiIPDomainNameSystemConfig());

                loadPhotoDomains(SystemConfigManager.getInstance().getGeneralConfig()
                        .getPhotoDomainNameMultiple());

                // Drops each cached preference whose endpoint is missing from its freshly built
                // list, matched through contains and equals. Walking from the end keeps removals
                // from shifting entries still to visit; stale records are collected and deleted
                // from the DAO in one call.
                ArrayList<DomainRecord> recordsToDeleted = new ArrayList<>();
                for (int i = domainCache.size() - 1; i >= 0; i--) {
                    int hashValue = domainCache.keyAt(i);
                    DomainRecord record = domainCache.get(hashValue);
                    // Types with no case here keep their cached records.
                    switch (record.getDomainType()) {
                        case FREE_SOCKET:
                            if (!freeSocketDomains.contains(record.getDomainObject())) {
                                domainCache.remove(hashValue);
                                recordsToDeleted.add(record);
                            }
                            break;
                        case FREE_HTTP:
                            if (!freeHttpDomains.contains(record.getDomainObject())) {
                                domainCache.remove(hashValue);
                                recordsToDeleted.add(record);
                            }
                            break;
                        case CHARGE_SOCKET:
                            if (!chargeSocketDomains.contains(record.getDomainObject())) {
                                domainCache.remove(hashValue);
                                recordsToDeleted.add(record);
                            }
                            break;
                        case CHARGE_HTTP:
                            if (!chargeHttpDomains.contains(record.getDomainObject())) {
                                domainCache.remove(hashValue);
                                recordsToDeleted.add(record);
                            }
                            break;
                        case SYSTEM_CONFIG_HTTP:
                            if (!systemConfigDomains.contains(record.getDomainObject())) {
                                domainCache.remove(hashValue);
                                recordsToDeleted.add(record);
                            }
                            break;
                    }
                }
                // Skips the DAO call when nothing was stale.
                if (recordsToDeleted.size() > 0) {
                    DomainMappingDao.getInstance().deleteAll(recordsToDeleted);
                }
                break;
            default:
                break;
        }
    }
}
