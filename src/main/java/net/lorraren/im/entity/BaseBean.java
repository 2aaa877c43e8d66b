/*
 * Empty base class with no fields or methods.
 */
package net.lorraren.im.entity;

public class BaseBean {

}
