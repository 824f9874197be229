/*
 * Declares the Retrofit endpoints for account, profile and billing calls; Retrofit turns each
 * method into a Call that sends the described HTTP request against the base URL of the instance
 * that creates this interface. Form-encoded POSTs put @Field arguments in the body and @Query
 * arguments in the URL. client_id and client_secret are query parameters in the authentication
 * calls but body fields in the billing calls, while access_token is always a query parameter.
 * Paths starting with '/' resolve from the host root; a path without it resolves relative to the
 * base URL's path.
 */
package vn.sytavo.network.rest.graph;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import vn.sytavo.network.entities.ServerResult;
import vn.sytavo.network.entities.graph.AccountServiceResult;
import vn.sytavo.network.entities.graph.AuthResult;
import vn.sytavo.network.entities.graph.BalanceResult;
import vn.sytavo.network.entities.graph.BuyCardResult;
import vn.sytavo.network.entities.graph.BuyItemResult;
import vn.sytavo.network.entities.graph.CardActiveResult;
import vn.sytavo.network.entities.graph.PaymentResult;
import vn.sytavo.network.entities.graph.SaltResult;
import vn.sytavo.network.entities.graph.TransactionHistoryResult;
import vn.sytavo.network.entities.graph.UserProfileResult;
import vn.sytavo.network.entities.graph.UserSession;

public interface APIGraph {

    // API dang ky
    @FormUrlEncoded
    @POST("/authentication/createandauthenticate")
    Call<AuthResult> register(@Query("client_id") String client_id,
                              @Query("client_secret") String client_secret,
                              @Field("username") String username,
                              @Field("password") String password,
                              @Field("mobile") String mobile,
                              @Field("UserAgent") String UserAgent,
                              @Field("channelId") String channelId,
                              @Field("RefCode") String RefCode,
                              @Field("Agent") String Agent,
                              @Field("Platform") String Platform);

    // API dang ky OAuth
    @FormUrlEncoded
    @POST("/authentication/createaccountoauth")
    Call<AuthResult> registerOAuth(@Query("client_id") String client_id,
                              @Query("client_secret") String client_secret,
                              @Field("username") String username,
                              @Field("OauthEmail") String OauthEmail,
                              @Field("OauthType") int OauthType,
                              @Field("OAuthUsername") String OAuthUsername,
                              @Field("OAuthUserid") String OAuthUserid,
                              @Field("UserAgent") String UserAgent,
                              @Field("channelId") String channelId,
                              @Field("RefCode") String RefCode,
                              @Field("Agent") String Agent,
                              @Field("Platform") String Platform);

    // API dang nhap
    @FormUrlEncoded
    @POST("/authentication/login")
    Call<AuthResult> login(@Query("client_id") String client_id,
                           @Query("client_secret") String client_secret,
                           @Field("username") String username,
                           @Field("password") String password,
                           @Field("UserAgent") String UserAgent,
                           @Field("channelId") String channelId,
                           @Field("RefCode") String RefCode,
                           @Field("Agent") String Agent,
                           @Field("Platform") String Platform);

    // API dang nhap OAuth
    @FormUrlEncoded
    @POST("/authentication/loginoauth")
    Call<AuthResult> loginOAuth(@Query("client_id") String client_id,
                              @Query("client_secret") String client_secret,
                              @Field("OauthEmail") String OauthEmail,
                              @Field("OauthType") int OauthType,
                              @Field("OAuthUsername") String OAuthUsername,
                              @Field("OAuthUserid") String OAuthUserid,
                              @Field("OAuthFullname") String OAuthFullname,
                              @Field("UserAgent") String UserAgent,
                              @Field("channelId") String channelId,
                              @Field("RefCode") String RefCode,
                              @Field("Agent") String Agent,
                              @Field("Platform") String Platform);

    // API doi thong tin
    @FormUrlEncoded
    @POST("/user/update")
    Call<ServerResult> updateProfile(@Query("access_token") String access_token,
                                     @Field("fullname") String fullname,
                                     @Field("gender") Integer gender,
                                     @Field("address") String address,
                                     @Field("phoneNumber") String phoneNumber,
                                     @Field("emailUser") String emailUser,
                                     @Field("birthday") String birthday,
                                     @Field("UserAgent") String UserAgent,
                                     @Field("channelId") String channelId,
                                     @Field("RefCode") String RefCode,
                                     @Field("Agent") String Agent,
                                     @Field("Platform") String Platform);

    /**
     * Sends the username with the old and new passwords as form fields, while the access_token in
     * the query string picks the session. The reply is parsed as the generic ServerResult, like
     * updateProfile and renameOauth.
     */
    @FormUrlEncoded
    @POST("/user/updatepassword")
    Call<ServerResult> updatePassword(@Query("access_token") String access_token,
                                      @Field("username") String username,
                                      @Field("oldPassword") String oldPassword,
                                      @Field("newPassword") String newPassword,
                                      @Field("UserAgent") String UserAgent,
                                      @Field("channelId") String channelId,
                                      @Field("RefCode") String RefCode,
                                      @Field("Agent") String Agent,
                                      @Field("Platform") String Platform);

    /**
     * Takes a new username and password for the account that the access_token identifies. Unlike
     * updatePassword, it sends no old password and no current username.
     */
    @FormUrlEncoded
    @POST("/user/renameoauth")
    Call<ServerResult> renameOauth(@Query("access_token") String access_token,
                                   @Field("newUsername") String newUsername,
                                   @Field("newPassword") String newPassword,
                                   @Field("UserAgent") String UserAgent,
                                   @Field("channelId") String channelId,
                                   @Field("RefCode") String RefCode,
                                   @Field("Agent") String Agent,
                                   @Field("Platform") String Platform);

    // API lay thong tin profile
    @GET("/me")
    Call<UserProfileResult> getUserProfile(@Query("access_token") String access_token);

    // API giao dich gan day
    @GET("/billing/GetHistory")
    Call<TransactionHistoryResult> getTransaction(@Query("access_token") String access_token);

    // API lay so du
    @GET("/billing/GetBalance")
    Call<BalanceResult> getBalance(@Query("access_token") String access_token);

    @POST("accountserver")
    Call<AccountServiceResult> getAccountService();

    // API lay game
    @POST("/user/getservices")
    Call<AccountServiceResult> getAccountService(@Query("access_token") String access_token);

    /**
     * Sends the purchase as form fields, while access_token stays in the query string; here
     * client_id and client_secret are body fields, not query parameters as in the authentication
     * calls. Amount, Quantity and packetprice are Strings, so the caller formats them. CardType is
     * an int and transId a long, and both are always written; a transId of 42 is sent as
     * transId=42.
     */
    @FormUrlEncoded
    @POST("/billing/BuyCard")
    Call<BuyCardResult> buyCard(@Query("access_token") String access_token,
                                @Field("client_id") String client_id,
                                @Field("client_secret") String client_secret,
                                @Field("AccountName") String AccountName,
                                @Field("MoneyPartner") String MoneyPartner,
                                @Field("Amount") String Amount,
                                @Field("Quantity") String Quantity,
                                @Field("CardType") int CardType,
                                @Field("transId") long transId,
                                @Field("roleid") String roleid,
                                @Field("characterName") String characterName,
                                @Field("serverid") String serverid,
                                @Field("serverName") String serverName,
                                @Field("packetprice") String packetprice,
                                @Field("extradata") String extradata,
                                @Field("UserAgent") String UserAgent,
                                @Field("channelId") String channelId,
                                @Field("RefCode") String RefCode,
                                @Field("Agent") String Agent,
                                @Field("Platform") String Platform);

    /**
     * CardCode and CardSerial are form fields, so Retrofit percent-escapes characters such as '+'
     * and '&' in them; only the access_token goes in the query string. The reply is parsed as
     * CardActiveResult.
     */
    @FormUrlEncoded
    @POST("/billing/UseCard")
    Call<CardActiveResult> useCard(@Query("access_token") String access_token,
                                   @Field("client_id") String client_id,
                                   @Field("client_secret") String client_secret,
                                   @Field("AccountName") String AccountName,
                                   @Field("CardCode") String CardCode,
                                   @Field("CardSerial") String CardSerial,
                                   @Field("CardType") int CardType,
                                   @Field("transId") long transId,
                                   @Field("roleid") String roleid,
                                   @Field("characterName") String characterName,
                                   @Field("serverid") String serverid,
                                   @Field("serverName") String serverName,
                                   @Field("packetprice") String packetprice,
                                   @Field("extradata") String extradata,
                                   @Field("UserAgent") String UserAgent,
                                   @Field("channelId") String channelId,
                                   @Field("RefCode") String RefCode,
                                   @Field("Agent") String Agent,
                                   @Field("Platform") String Platform);

    /**
     * The largest request: it carries OrderId, ProductId, PurchaseTime, iaptoken, iapjson and
     * iapsignature together with the partner amount and currency and the role and server fields.
     * iapjson and iapsignature travel as separate form fields, each percent-escaped on its own, so
     * form decoding restores each value unchanged. myg_logaction and IAPType are ints and are
     * always sent, even when zero.
     */
    @FormUrlEncoded
    @POST("/billing/InputIAP")
    Call<PaymentResult> sendDataInAppPurchase(@Query("access_token") String access_token,
                                              @Field("client_id") String client_id,
                                              @Field("client_secret") String client_secret,
                                              @Field("myg_logaction") int myg_logaction,
                                              @Field("AccountName") String AccountName,
                                              @Field("IAPType") int IAPType,
                                              @Field("OrderId") String OrderId,
                                              @Field("ProductId") String ProductId,
                                              @Field("PacketName") String PacketName,
                                              @Field("PartnerUser") String PartnerUser,
                                              @Field("PartnerAmount") String PartnerAmount,
                                              @Field("PartnerCurrency") String PartnerCurrency,
                                              @Field("PurchaseTime") String PurchaseTime,
                                              @Field("iaptoken") String iaptoken,
                                              @Field("iapjson") String iapjson,
                                              @Field("iapsignature") String iapsignature,
                                              @Field("roleid") String roleid,
                                              @Field("characterName") String characterName,
                                              @Field("serverid") String serverid,
                                              @Field("serverName") String serverName,
                                              @Field("packetprice") String packetprice,
                                              @Field("extradata") String extradata,
                                              @Field("UserAgent") String UserAgent,
                                              @Field("channelId") String channelId,
                                              @Field("RefCode") String RefCode,
                                              @Field("Agent") String Agent,
                                              @Field("Platform") String Platform);

    /**
     * Has the same parameters as useCard; only the method name and the /billing/UseCardAndTopup
     * path differ, and both parse the reply as CardActiveResult.
     */
    @FormUrlEncoded
    @POST("/billing/UseCardAndTopup")
    Call<CardActiveResult> useCardAndTopup(@Query("access_token") String access_token,
                                           @Field("client_id") String client_id,
                                           @Field("client_secret") String client_secret,
                                           @Field("AccountName") String AccountName,
                                           @Field("CardCode") String CardCode,
                                           @Field("CardSerial") String CardSerial,
                                           @Field("CardType") int CardType,
                                           @Field("transId") long transId,
                                           @Field("roleid") String roleid,
                                           @Field("characterName") String characterName,
                                           @Field("serverid") String serverid,
                                           @Field("serverName") String serverName,
                                           @Field("packetprice") String packetprice,
                                           @Field("extradata") String extradata,
                                           @Field("UserAgent") String UserAgent,
                                           @Field("channelId") String channelId,
                                           @Field("RefCode") String RefCode,
                                           @Field("Agent") String Agent,
                                           @Field("Platform") String Platform);

    /**
     * Unlike the card calls, the five common fields UserAgent through Platform come before roleid
     * and the other role fields, so arguments must be matched to this order rather than to the
     * card methods' order. transdate and itemprice are Strings formatted by the caller, and
     * transId is a long that is always sent.
     */
    @FormUrlEncoded
    @POST("/billing/BuyItems")
    Call<BuyItemResult> buyItem(@Query("access_token") String access_token,
                                @Field("client_id") String client_id,
                                @Field("client_secret") String client_secret,
                                @Field("itemcode") String itemcode,
                                @Field("itemprice") String itemprice,
                                @Field("accountIP") String accountIP,
                                @Field("description") String description,
                                @Field("transdate") String transdate,
                                @Field("transId") long transId,
                                @Field("UserAgent") String UserAgent,
                                @Field("channelId") String channelId,
                                @Field("RefCode") String RefCode,
                                @Field("Agent") String Agent,
                                @Field("Platform") String Platform,
                                @Field("roleid") String roleid,
                                @Field("characterName") String characterName,
                                @Field("serverid") String serverid,
                                @Field("serverName") String serverName,
                                @Field("packetprice") String packetprice,
                                @Field("extradata") String extradata);

    @FormUrlEncoded
    @POST("/billing/BuyItems")
    Call<BuyItemResult> buyItemWithMapBody(@Query("access_token") String access_token,
                                @Field("client_id") String client_id,
                                @Field("client_secret") String client_secret,
                                @FieldMap Map<String, String> fieldMap);

    /**
     * Form-encoded POST with only the username in the body and the client credentials in the query
     * string; the reply is parsed as SaltResult.
     */
    @FormUrlEncoded
    @POST("/authentication/salt")
    Call<SaltResult> getSalt(@Query("client_id") String client_id,
                             @Query("client_secret") String client_secret,
                             @Field("username") String username);

    /**
     * The name 'code' appears twice: client_code goes into the query string as code, and the code
     * argument goes into the form body as code. Both values are sent separately, and neither
     * overrides the other. redirect_uri is form-encoded, so its ':' and '/' characters are
     * percent-escaped in the body.
     */
    @FormUrlEncoded
    @POST("/oauth/access_token")
    Call<UserSession> getAccessToken(@Query("client_id") String client_id,
                                     @Query("client_secret") String client_secret,
                                     @Query("code") String client_code,
                                     @Field("code") String code,
                                     @Field("redirect_uri") String redirect_uri);
}
