/*
 * Rewrites an HTML fragment so images scale to the screen width, then prepends a style reset.
 */
package com.example.dudumall.utils;

public class WebH5Utils {


    public static String  replaceData(String  data){

          // Parentheses become angle brackets, so (p) turns into <p>; fixed 100% sizes become
          // max-width with auto height.
          String html = data.replace("(", "<").replace(")", ">")
                .replace("width: 100% !important;height: 100% !important;"  ,"max-width:" +
                      "100% !important" +
                        ";height: auto !important;")
                .replace(  "style=\"\"",
                        "style=\"" + "max-width:" +
                                "100%" + ";\"")
                .replace(  "jpg\" title",
                        "jpg\" style=\"max-width:100%\" title");
          String html_data = "<style>*{padding:0;margin:0;}img{max-width:100%}</style>" + html;
          return  html_data;
    }
}
