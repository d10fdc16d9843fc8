/*
 * Answers GET /info with a fixed literal string and ignores the request.
 */
package com.teldenor.manager.scheduled;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;

public class MonitorController {
    @GetMapping("/info")
    public String info(HttpServletRequest request) {
        return "2019-11-20 12:00:00";
    }
}
