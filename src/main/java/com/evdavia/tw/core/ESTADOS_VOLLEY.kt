package com.evdavia.tw.core

/**
 * ENUM
 * Nos sirve para transmitir los estados de volley al ser utilizado
 */
enum class ESTADOS_VOLLEY
{
    // Ordinals follow this order: ERROR 0, OK 1, ERROR_DESCONOCIDO 2.
    ERROR,OK,ERROR_DESCONOCIDO;
}
