package com.renvalor.commoninterfaces.cache;

/**
 * @brief Interface defined for Serializable Java objects with pre-packaged Hashsum.
 */
public interface IHashable {

    /**
     * Return a byte array that identifies this Object
     *
     * @return Byte array to be hashed
     */
    byte[] getHashableBytes();
}
