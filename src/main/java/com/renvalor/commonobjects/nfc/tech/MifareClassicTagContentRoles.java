/*
 * Holds the keys used to authenticate MIFARE Classic sectors: a default list of key and key-type
 * pairs, optional per-sector lists that replace it, and an optional cache of the pair that last
 * worked for each sector. authenticateSector picks the list for a sector, tries each pair in order
 * until the card accepts one, and returns that pair or null. Lists are assembled through
 * SectorAuthRolesList.Builder from custom pairs or the three platform standard keys.
 */
package com.renvalor.commonobjects.nfc.tech;

import android.nfc.tech.MifareClassic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MifareClassicTagContentRoles {

    /**
     * Starts empty, so until a default is set a sector with no specific list tries no keys and
     * authenticateSector returns null.
     */
    private SectorAuthRolesList mDefaultSectorAuthRolesList = SectorAuthRolesList.Builder.create().build();
    private HashMap<Integer, SectorAuthRolesList> mSpecificSectorAuthRolesList = new HashMap<>();
    /**
     * Filled only when mWithSectorAuthCache is true, keyed by sector number; entries are replaced
     * but never removed.
     */
    private HashMap<Integer, AuthRole> mCachedSectorAuthRoles = new HashMap<>();
    private boolean mWithSectorAuthCache = false;



    public MifareClassicTagContentRoles() {
        this(false);
    }

    public MifareClassicTagContentRoles(boolean withSectorAuthCache) {
        super();

        mWithSectorAuthCache = withSectorAuthCache;
    }

    public void setDefaultSectorAuthRolesList(SectorAuthRolesList defaultSectorAuthRolesList) {
        mDefaultSectorAuthRolesList = defaultSectorAuthRolesList;
    }

    /**
     * Tries the three standard keys as key A first, then the same three as key B, up to six
     * attempts per sector.
     */
    public void setDefaultSectorAuthRolesListWithStandardKeyOnTypesAB() {
        mDefaultSectorAuthRolesList = SectorAuthRolesList.Builder.create()
                .addStandardKeysOnTypeA()
                .addStandardKeysOnTypeB()
                .build();
    }

    /**
     * A second call for the same sector replaces the earlier list.
     */
    public void setSpecificSectorAuthRoleList(Integer sector, SectorAuthRolesList sectorAuthRoleList) {
        mSpecificSectorAuthRolesList.put(sector, sectorAuthRoleList);
    }

    public SectorAuthRolesList getSectorAuthRolesList(int sector) {
        SectorAuthRolesList sectorAuthRoleList = mSpecificSectorAuthRolesList.get(sector);
        return (sectorAuthRoleList == null) ? mDefaultSectorAuthRolesList : sectorAuthRoleList;
    }


    /**
     * Example with caching on and the standard A-then-B default: if sector 3 opens only with the
     * default key as key B, the first call fails three key A attempts, succeeds on the first key B
     * attempt and caches that role; later calls for sector 3 try it first.
     */
    public AuthRole authenticateSector(MifareClassic mfc, int sector) throws IOException {
        AuthRole authedSectorRole = null;

        AuthRole cachedSectorRole = (!mWithSectorAuthCache) ? null : mCachedSectorAuthRoles.get(sector);

        // If the cached role is rejected the full list is tried again, and a success there
        // overwrites the cache entry.
        if (cachedSectorRole != null && cachedSectorRole.authenticateSector(mfc, sector, cachedSectorRole)) {
            authedSectorRole = cachedSectorRole;

        } else {
            SectorAuthRolesList sectorAuthRoles = getSectorAuthRolesList(sector);

            List<AuthRole> authRoles = sectorAuthRoles.getList();
            for (AuthRole authRole : authRoles) {
                if (authRole.authenticateSector(mfc, sector, authRole)) {
                    authedSectorRole = authRole;
                    break;
                }
            }
            // A sector where no role succeeded is not cached, so it is retried in full each time.
            if (mWithSectorAuthCache && authedSectorRole != null) {
                mCachedSectorAuthRoles.put(sector, authedSectorRole);
            }
        }

        return authedSectorRole;
    }


    public enum AuthTypes {
        A, B
    }

    /**
     * Pairs raw key bytes with a display name; the bytes are readable only inside the enclosing
     * class.
     */
    public final static class AuthKey {
        private final byte[] mKey;
        private final String mName;

        public AuthKey(byte[] mKey, String mName) {
            this.mKey = mKey;
            this.mName = mName;
        }

        private byte[] getKey() {
            return mKey;
        }

        public String getName() {
            return mName;
        }

        public static final AuthKey createFromKEY_DEFAULT() {
            return new AuthKey(MifareClassic.KEY_DEFAULT, "KEY_DEFAULT");
        }

        public static final AuthKey createFromKEY_MIFARE_APPLICATION_DIRECTORY() {
            return new AuthKey(MifareClassic.KEY_MIFARE_APPLICATION_DIRECTORY, "KEY_MIFARE_APPLICATION_DIRECTORY");
        }

        public static final AuthKey createFromKEY_NFC_FORUM() {
            return new AuthKey(MifareClassic.KEY_NFC_FORUM, "KEY_NFC_FORUM");
        }
    }

    public static class AuthRole {
        private AuthKey mAuthKey;
        private AuthTypes mAuthType;

        public AuthRole(AuthKey authKey, AuthTypes authType) {
            mAuthKey = authKey;
            mAuthType = authType;
        }

        public AuthKey getAuthKey() {
            return mAuthKey;
        }

        public AuthTypes getAuthType() {
            return mAuthType;
        }

        /**
         * Authenticates with the key and type of the authRole argument; every caller here passes
         * the role itself. Returns the platform's result, false for a rejected key, and lets
         * IOException from the card propagate.
         */
        public boolean authenticateSector(MifareClassic mfc, int sector, AuthRole authRole) throws IOException {
            if (authRole.getAuthType() == AuthTypes.A) {
                return mfc.authenticateSectorWithKeyA(sector, authRole.getAuthKey().getKey());

            } else if (authRole.getAuthType() == AuthTypes.B) {
                return mfc.authenticateSectorWithKeyB(sector, authRole.getAuthKey().getKey());

            } else {
                return false;
            }
        }
    }

    /**
     * Ordered list of roles, tried first to last; only the nested Builder creates one.
     */
    public static class SectorAuthRolesList {
        List<AuthRole> mSectorAuthRolesList = new ArrayList<>();

        private SectorAuthRolesList() {
        }

        public List<AuthRole> getList() {
            return mSectorAuthRolesList;
        }

        public static class Builder {
            private SectorAuthRolesList mBuilder;

            private Builder() {
                mBuilder = new SectorAuthRolesList();
            }

            public static Builder create() {
                return new Builder();
            }

            public static Builder create(AuthRole defaultAuthRole) {
                return create().add(defaultAuthRole);
            }

            public Builder add(AuthRole authRole) {
                mBuilder.getList().add(authRole);
                return this;
            }

            public Builder addStandardKeysOnTypeA() {
                return add(new AuthRole(AuthKey.createFromKEY_DEFAULT(), AuthTypes.A))
                        .add(new AuthRole(AuthKey.createFromKEY_MIFARE_APPLICATION_DIRECTORY(), AuthTypes.A))
                        .add(new AuthRole(AuthKey.createFromKEY_NFC_FORUM(), AuthTypes.A));
            }

            public Builder addStandardKeysOnTypeB() {
                return add(new AuthRole(AuthKey.createFromKEY_DEFAULT(), AuthTypes.B))
                        .add(new AuthRole(AuthKey.createFromKEY_MIFARE_APPLICATION_DIRECTORY(), AuthTypes.B))
                        .add(new AuthRole(AuthKey.createFromKEY_NFC_FORUM(), AuthTypes.B));
            }


            /**
             * Returns the list being filled, not a copy, so adding through the same builder
             * afterwards changes a list already built.
             */
            public SectorAuthRolesList build() {
                return mBuilder;
            }
        }
    }
}
