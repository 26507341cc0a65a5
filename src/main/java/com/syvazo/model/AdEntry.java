package com.syvazo.model;

import java.util.List;

/**
 * The cloud's reply to news/list: the news, each with its title.
 */
public class AdEntry extends BaseHttpEntry {
    private List<NewsBean> Result;

    public List<NewsBean> getResult() {
        return Result;
    }

    public static class NewsBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
