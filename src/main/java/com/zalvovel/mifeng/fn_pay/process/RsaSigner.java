/*
 * Produces an RSA signature over order text. signWithKey decodes a Base64 PKCS#8 private key,
 * signs the UTF-8 bytes of the content and returns the signature Base64-encoded. Any exception
 * along the way is printed and yields null instead of propagating. sign is an instance shortcut
 * that calls signWithKey with a fixed key argument, and getSignType returns the sign_type
 * parameter text.
 */
package com.zalvovel.mifeng.fn_pay.process;

import com.zalvovel.mifeng.util.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    /**
     * sign the order info. 对订单信息进行签名
     * 
     * @param content
     *            待签名订单信息
     */
    public String sign(String content) {
        return signWithKey(content, "");
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public static String signWithKey(String content, String rsaKey) {
        // Stays null if any step throws, so callers must handle a null signature.
        String signedString = null;
        try {
            // The key text must be Base64 of a PKCS#8-encoded private key, or generatePrivate
            // below throws.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(rsaKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("");
            signature.initSign(priKey);
            // 对待签名信息设置签名处理方式
            signature.update(content.getBytes("UTF-8"));
            byte[] signature_byte = signature.sign();
            signedString = Base64Codec.encode(signature_byte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signedString;
    }

    /**
     * get the sign type we use. 获取签名方式
     * 
     */
    public String getSignType() {
        // The quotes are part of the returned parameter text.
        return "sign_type=\"RSA\"";
    }

}
