/*
 * Holds one subtitle entry's title, language and link, with setters that return the object so
 * calls can be chained.
 */
package com.norvarex.app.sub.obj;

public class SSObj {
    private String title, lang, link;
    public SSObj(){

    }
    /**
     * The arguments come in the order link, lang, title, which is not the field order.
     */
    public SSObj(String link, String lang, String title) {
        setLink(link);
        setLang(lang);
        setTitle(title);
    }

    public String getLang() {
        return lang;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public SSObj setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public SSObj setLink(String link) {
        this.link = link;
        return this;
    }

    public SSObj setTitle(String title) {
        this.title = title;
        return this;
    }
}
