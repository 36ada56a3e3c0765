/*
 * Groups request identifiers into one list that can be hashed, written to and read from JSON, and
 * also written as a separate JSON form for the HRW web service.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.json.JSONObjectExt;

import java.util.List;

import org.json.JSONException;

/**
 * Interface for group of request identification
 */
public interface IHRRequestIdentList extends IHashable, JSONSerializable, JSONDeserializable {

  void add(IHRRequestIdent item);

  void remove(IHRRequestIdent item);

  int size();

  List<IHRRequestIdent> getList();

  /**
   * Builds the web-service JSON form; any JSONException raised while building it goes to the
   * caller.
   */
  JSONObjectExt serializeToWebServiceHRW() throws JSONException;
}
