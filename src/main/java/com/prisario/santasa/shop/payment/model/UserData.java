package com.prisario.santasa.shop.payment.model;

/**
 * The buyer's data in a captured payment; the app reads none of it.
 */
public class UserData {
}
