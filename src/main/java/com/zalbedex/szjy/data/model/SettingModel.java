/*
 * Declares a type with no fields or methods.
 */
package com.zalbedex.szjy.data.model;

public class SettingModel {

}
