/*
 * Describes a page context as a JSON object holding a language string under "lng", a context type
 * name under "type" and a JSON array under "data". The int constants 0 to 8 name the context
 * types. getKeyName turns a constant into the name stored in the JSON, and getTypeFromString turns
 * a name back, so getTypeFromString(getKeyName(3)) gives 3 (PRODUCT).
 */
package com.weldevex.engine;

import com.weldevex.dyutils.str.DYStrUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYPageContext {
    /**
     * ALL_CONTEXTS (0) is also what getTypeFromString returns for any name it does not recognise.
     */
    public static final int ALL_CONTEXTS = 0;
    public static final int HOMEPAGE = 1;
    public static final int CATEGORY = 2;
    public static final int PRODUCT = 3;
    public static final int POST = 4;
    public static final int CART = 5;
    public static final int EMAIL = 6;
    public static final int SEARCH = 7;
    public static final int OTHER = 8;

    /**
     * Holds the built JSON. It is null if the first constructor hit a JSONException, and it is the
     * caller's object, unchanged, when built by the second constructor.
     */
    private JSONObject mContext;

    public DYPageContext(String lng, int type, JSONArray data){
        try {
            mContext = new JSONObject();
            mContext.put("lng", lng);
            mContext.put("type", getKeyName(type));
            // A null data array is stored as an empty one, so on success "data" is always present.
            mContext.put("data", (data == null) ? new JSONArray() : data);
        } catch (JSONException e) {
            // On failure getContext returns null rather than a partly filled object.
            mContext = null;
        }
    }

    /**
     * Wraps the given JSON as is, without checking that it has the lng, type or data keys.
     */
    public DYPageContext(JSONObject jsonContext){ mContext = jsonContext; }

    /**
     * The match is exact and case-sensitive against the names getKeyName returns. Anything else,
     * including "ALL_CONTEXTS", "UNKNOWN" or "product", yields ALL_CONTEXTS. A null argument
     * throws NullPointerException from the string switch.
     */
    public static int getTypeFromString(String contextType){
        int type;
        switch (contextType){
            case "HOMEPAGE":
                type = HOMEPAGE;
                break;
            case "CATEGORY":
                type = CATEGORY;
                break;
            case "PRODUCT":
                type = PRODUCT;
                break;
            case "POST":
                type = POST;
                break;
            case "CART":
                type = CART;
                break;
            case "EMAIL":
                type = EMAIL;
                break;
            case "SEARCH":
                type = SEARCH;
                break;
            case "OTHER":
                type = OTHER;
                break;
            default:
                type = ALL_CONTEXTS;
        }
        return type;
    }

    @Override
    public String toString() {
        return DYStrUtils.buildStr("DYPageContext: ", mContext);
    }

    public JSONObject getContext(){
        return mContext;
    }

    /**
     * Values outside 0 to 8 give "UNKNOWN". For example, getKeyName(9) gives "UNKNOWN", which
     * getTypeFromString maps back to 0 rather than 9.
     */
    public static String getKeyName(int context) {
        switch (context) {
            case ALL_CONTEXTS:
                return "ALL_CONTEXTS";
            case HOMEPAGE:
                return "HOMEPAGE";
            case CATEGORY:
                return "CATEGORY";
            case PRODUCT:
                return "PRODUCT";
            case POST:
                return "POST";
            case CART:
                return "CART";
            case EMAIL:
                return "EMAIL";
            case SEARCH:
                return "SEARCH";
            case OTHER:
                return "OTHER";
            default:
                return "UNKNOWN";
        }
    }
}
