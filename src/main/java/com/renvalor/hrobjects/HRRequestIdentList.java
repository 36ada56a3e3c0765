/*
 * Keeps an ordered list of request identifiers, each a source and a number, and converts it to and
 * from a JSON object holding a "requests" array. Each array item carries a numeric request type
 * code and a request id. Lists built from JSON go through add, which skips entries already present
 * by equals, so they hold no duplicates. The list-taking constructor keeps whatever the caller
 * passes, duplicates included. The hashable bytes and toJSON both come from the same
 * serialization, so they always change together.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.IHRRequestIdentList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRRequestIdentList implements IHRRequestIdentList
{
    private static final String JSON_ARRAY = "requests";
    private static final String JSON_req_source = "request_type";
    private static final String JSON_req_number = "request_id";
    private List<IHRRequestIdent> list;

//============
//  CONSTRUCTORS
//============
    public HRRequestIdentList()
    {
        list = new ArrayList<IHRRequestIdent>();
    }

    /**
     * The given list is stored as is rather than copied, so later changes made through either
     * reference are seen by both; a null list fails at the first size or add call.
     */
    public HRRequestIdentList(List<IHRRequestIdent> list)
    {
        this.list = list;
    }

    public HRRequestIdentList(IHRRequestIdent request)
    {
        this();
        list.add(request);
    }

//===========
//    Methods
//===========
    @Override
    public int size()
    {
        return list.size();
    }

    @Override
    public List<IHRRequestIdent> getList()
    {
        return list;
    }

    @Override
    public void add(IHRRequestIdent ident)
    {
        // Duplicate detection relies on the identifier's equals, so two identifiers with the same
        // source and number merge only if their class compares them that way.
        if(!list.contains(ident))
            list.add(ident);
    }

    @Override
    public void remove(IHRRequestIdent ident)
    {
        list.remove(ident);
    }

//==============================
//  JSON Web-service Serialization
//==============================

    @Override
    public JSONObjectExt serializeToWebServiceHRW() throws JSONException
    {
        JSONObjectExt jsonOutput = new JSONObjectExt();
        JSONArray jsonList = new JSONArray();
        for( IHRRequestIdent p : list)
        {
            JSONObjectExt jsonItem = new JSONObjectExt();
            // The source is written as its HRW code and read back through fromHRcodeHRW, so the
            // two mappings must stay matched or a round trip changes the request type.
            jsonItem.put(JSON_req_source, p.getSource().getHRcodeHRW());
            jsonItem.put(JSON_req_number, p.getNumber());
            jsonList.put(jsonItem);
        }
        jsonOutput.put(JSON_ARRAY, jsonList);
        
        return jsonOutput;
    }
    
    public static HRRequestIdentList buildFromWebServiceHRW(JSONObject json) throws JSONException
    {
        HRRequestIdentList output = new HRRequestIdentList();

        JSONArray jsonList = json.getJSONArray(JSON_ARRAY);

        for (int i = 0; i < jsonList.length(); i++)
        {
            JSONObject jsonItem = jsonList.getJSONObject(i);
            // getInt throws JSONException when a key is missing or not numeric, which aborts the
            // whole build rather than skipping the item.
            IHRRequest.RequestSource req_source = IHRRequest.RequestSource.fromHRcodeHRW(jsonItem.getInt(JSON_req_source));
            int req_number = jsonItem.getInt(JSON_req_number);
            output.add(new HRRequestIdent(req_source, req_number));
        }
        
        return output;
    }

	@Override
	public byte[] getHashableBytes() 
	{
        try
        {
            JSONObject jobj = serializeToWebServiceHRW();
            // The bytes use the platform default charset; on a serialization failure the trace is
            // printed and an empty array returned, so every failing list yields the same bytes.
            return jobj.toString().getBytes();
        }
        catch(JSONException jex)
        {
            jex.printStackTrace();
            return new byte[0];
        }
	}

	@Override
	public boolean fromJSON(JSONObject json) throws JSONException 
	{
		HRRequestIdentList buff = HRRequestIdentList.buildFromWebServiceHRW(json);
		// The field is replaced only after the whole array parsed, so a JSONException leaves the
		// current list untouched; the return value is false in every case.
		list = buff.list;
		return false;
	}

	@Override
	public JSONObject toJSON() throws JSONException 
	{
		return serializeToWebServiceHRW(); 
	}
    
}
