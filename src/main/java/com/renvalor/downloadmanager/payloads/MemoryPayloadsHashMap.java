package com.renvalor.downloadmanager.payloads;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Process-wide store that hands in-memory payloads from writer to reader, keyed by tag; one shared
 * instance behind a read/write lock.
 */
public class MemoryPayloadsHashMap {
    /**
     * Created eagerly at class load, so get() never returns null and needs no locking.
     */
    private static MemoryPayloadsHashMap instance = new MemoryPayloadsHashMap();
    public static MemoryPayloadsHashMap get(){
        return instance;
    }

    private HashMap<String,Object> internalMap = new HashMap<>();
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    private MemoryPayloadsHashMap() {
    }

    /***
     * This method remove a payload from Map, if it's available.
     * @param payloadTag String to identify the payload you want to get and remove from map
     * @return the payload if available
     */
    public Object remove(String payloadTag){
        try {
            // remove mutates the map, so it takes the exclusive write lock rather than the read
            // lock.
            readWriteLock.writeLock().lock();
            return internalMap.remove(payloadTag);
        }finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /***
     * With this method you can add a payload and it will be stored in memory until someone
     * ask for his resolution.<b/><br/>
     * <b>Please note that if you add a payload and DownloadManager do not ask for his resolution
     * it wont be removed from memory.</b>
     * @param payloadTag String to identify the payload in  MemoryPayloadsHashMap
     * @param payload payload that will be stored and can be get by user
     */
    public void put (String payloadTag, Object payload){
        try {
            readWriteLock.writeLock().lock();
            internalMap.put(payloadTag,payload);
        }finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /***
     * ask for existence of payloadTag and id it's available will return true
     * @param payloadTag
     * @return payload availability
     */
    public boolean hasPayload(String payloadTag){
        try {
            readWriteLock.readLock().lock();
            // Only the key is checked, so a tag stored with a null payload still counts as
            // present.
            return internalMap.containsKey(payloadTag);
        }finally {
            readWriteLock.readLock().unlock();
        }
    }
}
