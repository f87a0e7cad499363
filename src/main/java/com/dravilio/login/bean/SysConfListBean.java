/*
 * Turns a system configuration response into a bean whose Content holds text for about us, rebate
 * system, registration protocol, gold member protocol and contact us. parse runs the Gson instance
 * shared through NetResult over the whole response and wraps syntax errors in AppException.
 * Callers then read each value through getContent() and its getters.
 */
package com.dravilio.login.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

@SuppressWarnings("serial")
public class SysConfListBean extends NetResult {

    private Content content;


    /**
     * The preset instance is replaced by whatever Gson returns, so a null json gives null rather
     * than an empty bean. content is filled only when the response carries a matching object. Only
     * JsonSyntaxException is printed and rethrown as AppException.json; other runtime errors pass
     * through unchanged.
     */
    public static SysConfListBean parse(String json) throws AppException {
        SysConfListBean res = new SysConfListBean();
        try {
            res = gson.fromJson(json, SysConfListBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @SuppressWarnings("serial")
    public class Content extends NetResult {

        private String about_us;

        private String rebate_system;

        private String register_protocol;
        private String gold_member_protocol;
        private String contact_us;//"联系我们"

        public String getAbout_us() {
            return about_us;
        }


        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }


        public String getRebate_system() {
            return rebate_system;
        }


        public void setRebate_system(String rebate_system) {
            this.rebate_system = rebate_system;
        }


        public String getContact_us() {
            return contact_us;
        }


        public void setContact_us(String contact_us) {
            this.contact_us = contact_us;
        }


        public String getRegister_protocol() {
            return register_protocol;
        }


        public void setRegister_protocol(String register_protocol) {
            this.register_protocol = register_protocol;
        }

        public String getGold_member_protocol() {
            return gold_member_protocol;
        }

        public void setGold_member_protocol(String gold_member_protocol) {
            this.gold_member_protocol = gold_member_protocol;
        }
    }
}
