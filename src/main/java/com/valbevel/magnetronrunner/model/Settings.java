/*
 * Declares a getter and setter for each stored player preference, so screens can read and save
 * them without knowing where they live.
 */
package com.valbevel.magnetronrunner.model;

public interface Settings {
    String getId();
    void setId(String id);

    String getName();
    void setName(String name);

    int getValueMusic();
    void setValueMusic(int value);

    int getValueSound();
    void setValueSound(int value);

    int getInput();
    void setInput(int input);

    String getLocale();
    void setLocale(String locale);
}
