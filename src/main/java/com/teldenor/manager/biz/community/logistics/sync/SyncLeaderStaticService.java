/*
 * Spring service bean with no fields or methods of its own.
 */
package com.teldenor.manager.biz.community.logistics.sync;

import org.springframework.stereotype.Service;

@Service
public class SyncLeaderStaticService {
}
