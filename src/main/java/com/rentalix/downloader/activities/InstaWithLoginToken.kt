/*
 * Gson type token that describes the full generic type of ModelInstaWithLogin.
 */
package com.rentalix.downloader.activities

import com.google.gson.reflect.TypeToken

import com.rentalix.downloader.models.instawithlogin.ModelInstaWithLogin

class InstaWithLoginToken : TypeToken<ModelInstaWithLogin>()
