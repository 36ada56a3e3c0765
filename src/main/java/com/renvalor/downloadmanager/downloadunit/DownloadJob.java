/*
 * Represents one cache-aware download task of a unit, and only the nested Builder creates it. The
 * Builder gathers a name, cache targets, a cache manager, a parameter hash and typed parameters;
 * each parameter is stored in a DownloadParameters and also fed into the hash. build registers the
 * cached targets with the manager and freezes the hash into a long. The job later passes that long
 * to the cache manager to decide whether to download, whether earlier data exists and where to
 * record the new crc. After a download, setInfo, setHasChanges and setCrc drive the decisions on
 * processing and writing the payload, which goes through the payload descriptor's resolution
 * strategy.
 */
package com.renvalor.downloadmanager.downloadunit;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.cache.ICacheManager;
import com.renvalor.commoninterfaces.cache.ICacheParamsHash;
import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.payloads.PayloadDescriptor;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic implementation of an atomic DownloadJob.
 * An instance of this class represent a singular download task that represent
 * a single piece of a download unit
 */
public class DownloadJob implements IDownloadJob {

    private String downloadTag;                  //< The job's tag
    private boolean canDownload = true;          //< True if the download is allowed
    private errorInfo info;                      //< The status of the download
    private boolean hasChanges;                  //< True if the job has recieved changes
    private boolean ignoreCache;                 //< It True the cache will be ignored
    private List<String> targets;                //< The cache targets specified by this job
    private ICacheManager cacheManager;          //< The cache manager needed to determine cache validity
    private long cacheParamsHash;                //< The cache params hash that characterizes this job
    private PayloadDescriptor payloadDescriptor = new PayloadDescriptor();  //< The payload descriptor
    private DownloadParameters downloadParameters = new DownloadParameters();//< The download parameters
    private long crc;                       //< The computed crc value for this job

    private DownloadJob () {
        //Its builder's job to create download jobs
    }

    @Override
    public IDownloadJob setInfo(errorInfo info) {
        this.info = info;
        return this;
    }

    @Override
    public IDownloadJob setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
        return this;
    }

    @Override
    public IDownloadJob setCrc(long crc) {
        this.crc = crc;
        return this;
    }

    @Override
    public long getCurrentCrc(String serviceName) {
        // Looks up the stored crc under the given service name and this job's frozen parameter
        // hash.
        return cacheManager.getCurrentCrc(serviceName, cacheParamsHash);
    }

    @Override
    public IDownloadJob withRequirement(boolean required) {
        // AND-ing means one false requirement disables the job for good: calling with true and
        // then false leaves canDownload false, and a later true cannot restore it.
        canDownload &=required;
        return this;
    }

    @Override
    public String getJobName() {
        return downloadTag;
    }

    @Override
    public boolean getIgnoreCache(){
        return ignoreCache;
    }

    @Override
    public IDownloadParameters getParameters() {
        return downloadParameters;
    }

    @Override
    public boolean hasErrors() {
        // info is set only through setInfo or the parcel, so setInfo must run before this and
        // before shouldWritePayload.
        return !info.isAllOk();
    }

    @Override
    public errorInfo getInfo() {
        return info;
    }

    @Override
    public boolean hasPreviousData() {
        return cacheManager.hasPreviousData(cacheParamsHash);
    }

    @Override
    public boolean shouldDownload() {
        // Example: with canDownload true and ignoreCache false, the job downloads only when the
        // cache manager reports the entry for cacheParamsHash as invalid; with canDownload false
        // nothing else is consulted.
        return (canDownload && //Don't download if not allowed
                (ignoreCache || !cacheManager.isValidCache(cacheParamsHash)) //Don't check cache if it is ignored
                );
    }

    @Override
    public boolean shouldProcessData(Context context) {
        //Should process data unly if requested and if there is a payload to process
        return hasChanges && payloadDescriptor.getResolutionStrategy(context).existsPayload();
    }

    @Override
    public boolean shouldWritePayload() {
        // Writing needs error-free info and changes flagged by setHasChanges; if setHasChanges is
        // never called, its default false skips the write.
        return (!info.hasErrors() && hasChanges);
    }

    @Override
    public void updateCache() {
        // Records the crc given to setCrc against this job's parameter hash, so setCrc should come
        // first; otherwise the default 0 is stored.
        cacheManager.updateCache(cacheParamsHash, crc);
    }

    @Override
    public List<String> getTargets() {
        // Returns the builder's own list, including targets excluded from the cache.
        return targets;
    }

    @Override
    public Object readPayload(Context context) {
        // Reading and writing both go through the strategy resolved from the payload descriptor,
        // whose tag build sets from the job name and hash.
        return payloadDescriptor.getResolutionStrategy(context).readPayload();
    }

    @Override
    public void writePayload(Context context, Object payload) {
        payloadDescriptor.getResolutionStrategy(context).writePayload(payload);
    }

    /**
     * Collects job settings. useParamsHash must be called before any withParam: parameters added
     * while no hash is set are stored but not hashed, so jobs that differ only in them would share
     * a cache key. build also needs the hash, and it needs a cache manager whenever any target is
     * not excluded.
     */
    public static class Builder {
        private static final String PAYLOAD_FILE_TAG = "payload";
        private boolean ignoreCache;
        private String name;
        private List<String> targets;
        private ICacheManager cacheManager;
        private ICacheParamsHash cacheParamsHash;
        /**
         * Subset of targets that build keeps in the job but does not register with the cache
         * manager.
         */
        private List<String> notCachedTargets;
        private DownloadParameters parameters;
        private int payloadLocation;
        private int payloadType;


        public Builder() {
            ignoreCache = false;
            targets = new ArrayList<>();
            notCachedTargets = new ArrayList<>();
            parameters = new DownloadParameters();
        }

        public Builder ofName (String name) {
            this.name = name;
            return this;
        }

        public Builder ignoringCache(boolean ignore) {
            ignoreCache = ignore;
            return this;
        }

        public  Builder useCacheManager(ICacheManager cacheMan) {
            cacheManager = cacheMan;
            return this;
        }

        public Builder useParamsHash(ICacheParamsHash hash) {
            cacheParamsHash = hash;
            return this;
        }

        public Builder onTarget(String target) {
            return onTarget(target, false);
        }

        /**
         * A target added twice appears twice in targets, and build registers it with the cache
         * manager once per occurrence unless it is excluded.
         */
        public Builder onTarget(String target, boolean excludeFromCache) {
            targets.add(target);
            if (excludeFromCache) {
                notCachedTargets.add(target);
            }
            return this;
        }

        /**
         * Each withParam overload takes the same two steps: it folds the value into the hash if
         * one is set, then stores the value under name; the name itself is never passed to the
         * hash.
         */
        public Builder withParam (String name, boolean value) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(value);
            }
            parameters.putBoolean(name, value);
            return this;
        }

        public Builder withParam (String name, int value) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(value);
            }
            parameters.putInt(name, value);
            return this;
        }

        public Builder withParam (String name, String value) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(value);
            }
            parameters.putString(name, value);
            return this;
        }

        public Builder withParam(String name, IHRDate value) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(value);
            }
            parameters.putDate(name, value);
            return this;
        }

        public Builder withParam(String name, IHRDateTime value) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(value);
            }
            parameters.putDateTime(name, value);
            return this;
        }

        public Builder withParam (String name, IHRDateRange value) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(value);
            }
            parameters.putDateRange(name, value);
            return this;
        }

        /**
         * The JSON form is stored while a separate IHashable supplies the hash input, so the two
         * can differ.
         */
        public Builder withParam (String name, JSONSerializable value, IHashable hashable) {
            if (cacheParamsHash != null) {
                cacheParamsHash.updateHash(hashable);
            }
            parameters.putObject(name, value);
            return this;
        }

        public Builder withPayloadLocation(int payload_location) {
            this.payloadLocation = payload_location;
            return this;
        }

        public Builder withPayloadType(int payload_type) {
            this.payloadType = payload_type;
            return this;
        }

        /**
         * Fails on a null cacheParamsHash, and on a null cacheManager when any target is
         * cacheable.
         */
        public IDownloadJob build () {
            DownloadJob job = new DownloadJob();
            job.downloadTag = name;
            job.ignoreCache = ignoreCache;

            // Registration happens at build time, so building the same builder twice registers its
            // cacheable targets again.
            for (String target : targets) {
                if (!notCachedTargets.contains(target)) {
                    cacheManager.addCacheTarget(target);
                }
            }

            // The job shares the builder's target list and parameters object rather than copies of
            // them, so later builder calls also change jobs already built.
            job.targets = targets;
            job.cacheManager = cacheManager;
            // The hash is read once here and stored as a long, so the job's cache key no longer
            // follows the ICacheParamsHash object.
            job.cacheParamsHash = cacheParamsHash.getParamsHashValue();
            job.downloadParameters = parameters;
            job.payloadDescriptor.setType(payloadType);
            job.payloadDescriptor.setLocation(payloadLocation);
            // The payload tag is the name, the hash and the fixed suffix joined by dots; for
            // example, name sync with hash 42 gives sync.42.payload.
            StringBuilder payloadTagBuilder = new StringBuilder(name)
                    .append(".")
                    .append(cacheParamsHash.getParamsHashValue())
                    .append(".")
                    .append(PAYLOAD_FILE_TAG);
            job.payloadDescriptor.setTag(payloadTagBuilder.toString());

           return job;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; adding or reordering a field means changing both.
        dest.writeString(downloadTag);
        dest.writeByte(this.canDownload ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.info, flags);
        dest.writeByte(this.hasChanges ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ignoreCache ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.targets);
        dest.writeParcelable(this.cacheManager, flags);
        dest.writeLong(this.cacheParamsHash);
        dest.writeParcelable(this.payloadDescriptor, flags);
        dest.writeParcelable(this.downloadParameters, flags);
        dest.writeLong(this.crc);
    }

    /**
     * Rebuilds a job from writeToParcel output, reading booleans back from single bytes where
     * nonzero means true.
     */
    protected DownloadJob(Parcel in) {
        this.downloadTag = in.readString();
        this.canDownload = in.readByte() != 0;
        this.info = in.readParcelable(errorInfo.class.getClassLoader());
        this.hasChanges = in.readByte() != 0;
        this.ignoreCache = in.readByte() != 0;
        this.targets = in.createStringArrayList();
        this.cacheManager = in.readParcelable(ICacheManager.class.getClassLoader());
        this.cacheParamsHash = in.readLong();
        this.payloadDescriptor = in.readParcelable(PayloadDescriptor.class.getClassLoader());
        this.downloadParameters = in.readParcelable(DownloadParameters.class.getClassLoader());
        this.crc = in.readLong();
    }

    public static final Parcelable.Creator<DownloadJob> CREATOR = new Parcelable.Creator<DownloadJob>() {
        @Override
        public DownloadJob createFromParcel(Parcel source) {
            return new DownloadJob(source);
        }

        @Override
        public DownloadJob[] newArray(int size) {
            return new DownloadJob[size];
        }
    };
}
