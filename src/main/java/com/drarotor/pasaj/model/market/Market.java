package com.drarotor.pasaj.model.market;

/**
 * The market showcase as the server sends it; it is handed on to the market screen as a whole.
 */
public class Market
{
}
