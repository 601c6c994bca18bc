// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
// AES with a key of this stand-in's own; the encrypted text is Base64.
package com.calravio.workflow;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptorImpl implements Encryptor {
    private static final SecretKeySpec KEY =
        new SecretKeySpec("wf-stand-in-key!".getBytes(StandardCharsets.UTF_8), "AES");

    public String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE)
            .doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)),
            StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, KEY);
        return cipher;
    }
}
