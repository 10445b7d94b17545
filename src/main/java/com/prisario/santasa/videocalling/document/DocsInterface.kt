/*
 * Callbacks through which the docs dialog asks its host to close it or reload documents.
 */
package com.prisario.santasa.videocalling.document

interface DocsInterface {
    fun dismissDocsFragment()
    fun refreshDocs()
}
