/*
 * Declares a class with no fields, methods or annotations.
 */
package com.teldenor.manager.biz.community.members;

public class MemberQueryService {
}
