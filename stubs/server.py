#!/usr/bin/env python3
"""Stand-in for the app's web server (its PHP endpoints and its files), for running and testing
the app on this machine. Serves on localhost at the port that main.WebUrls names.

  selectracks.php?artid=A&albid=B  {"tracks": [{"Artist", "Album", "track"}...]} of artist A's album B
  biography_dsc.php?id=N           {"dsc": [{"artist_name", "biography"}]} of the artist with id N
  any other path                   the file under files/, or 404

Usage: python3 stubs/server.py [DATA_FILE]   (default: data.json beside this file)"""
import json, os, sys
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = 8089
DATA = json.load(open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'data.json')))


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=os.path.join(HERE, 'files'), **kwargs)

    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == '/selectracks.php':
            self.send_json({'tracks': [t for t in DATA['tracks']
                                       if t['Artist'] == query.get('artid') and t['Album'] == query.get('albid')]})
        elif url.path == '/biography_dsc.php':
            self.send_json({'dsc': [{'artist_name': a['artist_name'], 'biography': a['biography']}
                                    for a in DATA['artists'] if a['id'] == query.get('id')]})
        else:
            super().do_GET()

    def send_json(self, answer):
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    ThreadingHTTPServer(('localhost', PORT), Handler).serve_forever()
