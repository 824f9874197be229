/*
 * One flat record per purchase report, filled once through the constructor and read through
 * getters; there are no setters. There are no equals or hashCode, so two records for the same
 * order are separate objects, and this class never merges duplicates.
 */
package vn.sytavo.gamesdk.entities;

/**
 * One in-app purchase report that failed to reach the graph server. It is kept as JSON in the
 * preference myg_pref_iap_failed_cache and sent again on the next create. The fields are the
 * arguments of GraphService.buyItemIAP, in the same order.
 */
public class IapProductCache {
    /**
     * action and iap_type are the only int fields; the other 22 values are kept as text.
     */
    private int action;
    private String account_name;
    private int iap_type;
    private String order_id;
    private String product_id;
    private String packet_name;
    private String partner_user;
    /**
     * Amount, currency and price stay strings, so the resend carries exactly the text of the first
     * attempt, with no number parsing or rounding in between.
     */
    private String partner_amount;
    private String partner_currency;
    private String purchase_time;
    private String purchase_token;
    private String purchase_original_json;
    /**
     * The original purchase JSON and its signature are stored as given, so whatever checks them on
     * resend sees the same text as before.
     */
    private String purchase_signature;
    private String role_id;
    private String character_name;
    private String server_id;
    private String server_name;
    private String packet_price;
    private String extra_data;
    private String user_agent;
    private String channel_id;
    private String ref_code;
    private String agent;
    private String platform;

    /**
     * The arguments are positional, and 22 of the 24 are String, so the compiler does not catch
     * two swapped strings. Calls must follow the field order, which is the order of the buyItemIAP
     * arguments.
     */
    public IapProductCache(int action, String account_name, int iap_type, String order_id, String product_id,
                           String packet_name, String partner_user, String partner_amount, String partner_currency,
                           String purchase_time, String purchase_token, String purchase_original_json,
                           String purchase_signature, String role_id, String character_name, String server_id,
                           String server_name, String packet_price, String extra_data, String user_agent,
                           String channel_id, String ref_code, String agent, String platform) {
        // No argument is checked, and a null is stored as it is.
        this.action = action;
        this.account_name = account_name;
        this.iap_type = iap_type;
        this.order_id = order_id;
        this.product_id = product_id;
        this.packet_name = packet_name;
        this.partner_user = partner_user;
        this.partner_amount = partner_amount;
        this.partner_currency = partner_currency;
        this.purchase_time = purchase_time;
        this.purchase_token = purchase_token;
        this.purchase_original_json = purchase_original_json;
        this.purchase_signature = purchase_signature;
        this.role_id = role_id;
        this.character_name = character_name;
        this.server_id = server_id;
        this.server_name = server_name;
        this.packet_price = packet_price;
        this.extra_data = extra_data;
        this.user_agent = user_agent;
        this.channel_id = channel_id;
        this.ref_code = ref_code;
        this.agent = agent;
        this.platform = platform;
    }

    /**
     * The getters keep the underscore spelling of the fields, one for each constructor argument.
     */
    public int getAction() {
        return action;
    }

    public String getAccount_name() {
        return account_name;
    }

    public int getIap_type() {
        return iap_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getPacket_name() {
        return packet_name;
    }

    public String getPartner_user() {
        return partner_user;
    }

    public String getPartner_amount() {
        return partner_amount;
    }

    public String getPartner_currency() {
        return partner_currency;
    }

    public String getPurchase_time() {
        return purchase_time;
    }

    public String getPurchase_token() {
        return purchase_token;
    }

    public String getPurchase_original_json() {
        return purchase_original_json;
    }

    public String getPurchase_signature() {
        return purchase_signature;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getCharacter_name() {
        return character_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getPacket_price() {
        return packet_price;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getRef_code() {
        return ref_code;
    }

    public String getAgent() {
        return agent;
    }

    public String getPlatform() {
        return platform;
    }
}
