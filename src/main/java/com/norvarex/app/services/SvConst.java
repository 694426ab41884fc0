package com.norvarex.app.services;

/**
 * Each TYPE names a request kind and each PARAM is a format string for it: semicolon-separated
 * key=value pairs filled in with String.format.
 */
public class SvConst {
    public static final int CODE_SUCCESS = 1;

    //1 : Kiểm tra ứng dụng
    public static final String GET_CONFIG_TYPE = "1";
    //pk : package
    public static final String GET_CONFIG_PARAM = "pk=%s";

    //2 : Lấy danh sách phim trên 1 thể loại theo trang
    public static final String GET_MV_TYPE = "2";
    //pk : package
    // k : keyword
    // page : page
    // ver : version
    public static final String GET_MV_PARAM = "pk=%s;k=%s;page=%d;ver=%d";

    //3 : Lấy danh mục
    public static final String GET_CATE_TYPE = "3";
    //pk : package
    public static final String GET_CATE_PARAM = "pk=%s";

    //4 : Lấy chi tiết của 1 phim
    public static final String GET_DETAIL_TYPE = "4 ";
    //pk : package
    //mid : id film
    public static final String GET_DETAIL_PARAM = "pk=%s;mid=%s";

    //5 : Lấy link phim
    public static final String GET_LINK_TYPE = "5";
    //pk : package
    //mid : id film
    //lind : kind subject
    public static final String GET_LINK_PARAM = "pk=%s;mid=%s;lind=%s";

    //6 : Dùng để gửi thiết bị và thông tin người dùng
    public static final String GET_USER_INFO_TYPE = "6";
    //pk : package
    //did : ipdevice
    //plf : platform
    //ver : version
    public static final String GET_USER_INFO_PARAM = "pk=%s;did=%s;plf=%s;ver=%s";


    //7 : Lấy lại link phim khi phim bị lỗi
    public static final String GET_REPORT_LINK_TYPE = "7";
    //pk : package
    //mid : id movie
    //lid : id film
    //lind : id link
    //err : error
    public static final String GET_REPORT_LINK_PARAM = "pk=%s;mid=%s;lid=%s;lind=%s;err=%s";

    //8 : Tìm kiếm
    public static final String GET_SEARCH_TYPE = "8";

    //9 : Dừng play phim
    public static final String GET_STOP_VIEW_TYPE = "9";

    //10 : Bắt đầu play 1 phim
    public static final String GET_START_VIEW_TYPE = "10";
    //pk : package
    //mid : id movie
    //lid : id film
    //lind : id link
    public static final String GET_START_STOP_VIEW_PARAM = "pk=%s;mid=%s;lid=%s;lind=%s";

    //11: Kiểm tra xem bao lâu đã xem phim một lần
    public static final String GET_USER_VIEW_TYPE = "11";
    //pk : package
    //amt : accountmovietime
    public static final String GET_USER_VIEW_PARAM = "pk=%s;amt=%s";

    //16 : Lưu lại khi phim bi lỗi
    public static final String GET_REPORT_TYPE = "16";
    //pk : package
    //mid : id movie
    //lid : id link
    //ep : episode
    //rt : rating
    //cmt : comment
    public static final String GET_REPORT_PARAM = "pk=%s;mid=%s;lid=%s;ep=%s;rt=%d;cmt=%s";

}
