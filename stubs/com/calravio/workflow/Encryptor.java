// Stand-in for the workflow host, which cannot be had here: only the members this plug-in calls.
package com.calravio.workflow;

public interface Encryptor {
    String encrypt(String text) throws Exception;

    String decrypt(String text) throws Exception;
}
