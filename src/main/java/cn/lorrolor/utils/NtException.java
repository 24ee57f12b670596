/*
 * Package-private unchecked exception that adds no members beyond its serial id.
 */
package cn.lorrolor.utils;


class NtException extends RuntimeException {

    private static final long serialVersionUID = 2647713657440058153L;

}
