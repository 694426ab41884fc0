/*
 * Pairs a language label with the SSObj entries listed under it; DialogSS shows one per row and
 * passes the list to the nested adapter.
 */
package com.norvarex.app.sub.obj;

import java.util.List;

public class SSLang {
    private List<SSObj> list; private String lang;
    public SSLang(String lang, List<SSObj> list){
        this.lang = lang;
        this.list = list;
    }

    public String getLang() {
        return lang;
    }

    public List<SSObj> getList() {
        return list;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setList(List<SSObj> list) {
        this.list = list;
    }
}
